package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name; a normal build generates it. It merges
 * the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Any layout of this app is resolved by the app module's mapper, so layouts added there need
    // no change here.
    addMapper(new com.cysator.shipin.DataBinderMapperImpl());
  }
}
