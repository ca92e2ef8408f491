/*
 * Maps this app's 29 data-binding layouts to their generated binding classes, in both directions.
 * A static table turns each R.layout id into a small local constant, and getDataBinder switches on
 * that constant. It then checks the root view's tag against the expected "layout/<name>_0" string
 * before it builds the matching BindingImpl. getLayoutId goes the other way, from a tag string
 * back to an R.layout id, through a separate HashMap. convertBrIdToString resolves
 * binding-variable ids through a one-entry table, and collectDependencies returns the
 * base-adapters library mapper as the only dependency.
 */
package com.cysator.shipin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cysator.shipin.databinding.ActivityAboutBindingImpl;
import com.cysator.shipin.databinding.ActivityImagePreviewBindingImpl;
import com.cysator.shipin.databinding.ActivityLoginBindingImpl;
import com.cysator.shipin.databinding.ActivityMainBindingImpl;
import com.cysator.shipin.databinding.ActivityPrivacyBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoAddWatermarkBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoCompressBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoCutBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoDownloadBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoExtractSoundBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoFormatBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoMirrorBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoPlayBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoResizeBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoReverseBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoRmWatermarkBindingImpl;
import com.cysator.shipin.databinding.ActivityVideoWaterMarkBindingImpl;
import com.cysator.shipin.databinding.ActivityVipBindingImpl;
import com.cysator.shipin.databinding.ActivityWorkListBindingImpl;
import com.cysator.shipin.databinding.DialogEditNameBindingImpl;
import com.cysator.shipin.databinding.DialogLoadingBindingImpl;
import com.cysator.shipin.databinding.DialogTextWatermarkBindingImpl;
import com.cysator.shipin.databinding.FragmentHomeBindingImpl;
import com.cysator.shipin.databinding.FragmentMeBindingImpl;
import com.cysator.shipin.databinding.ItemFramesBindingImpl;
import com.cysator.shipin.databinding.ItemVipMenuBindingImpl;
import com.cysator.shipin.databinding.ItemWorkBindingImpl;
import com.cysator.shipin.databinding.LayoutAreaCutBindingImpl;
import com.cysator.shipin.databinding.LayoutNavigationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must stay in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and an InnerLayoutIdLookup tag
 * entry. Adding or renaming a layout in only some of these makes lookups return null or 0, or
 * throw, for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 on purpose. SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean "not a layout of this mapper". Giving any layout the value 0 would make it
   * look unknown, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPRIVACY = 5;

  private static final int LAYOUT_ACTIVITYVIDEOADDWATERMARK = 6;

  private static final int LAYOUT_ACTIVITYVIDEOCOMPRESS = 7;

  private static final int LAYOUT_ACTIVITYVIDEOCUT = 8;

  private static final int LAYOUT_ACTIVITYVIDEODOWNLOAD = 9;

  private static final int LAYOUT_ACTIVITYVIDEOEXTRACTSOUND = 10;

  private static final int LAYOUT_ACTIVITYVIDEOFORMAT = 11;

  private static final int LAYOUT_ACTIVITYVIDEOMIRROR = 12;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 13;

  private static final int LAYOUT_ACTIVITYVIDEORESIZE = 14;

  private static final int LAYOUT_ACTIVITYVIDEOREVERSE = 15;

  private static final int LAYOUT_ACTIVITYVIDEORMWATERMARK = 16;

  private static final int LAYOUT_ACTIVITYVIDEOWATERMARK = 17;

  private static final int LAYOUT_ACTIVITYVIP = 18;

  private static final int LAYOUT_ACTIVITYWORKLIST = 19;

  private static final int LAYOUT_DIALOGEDITNAME = 20;

  private static final int LAYOUT_DIALOGLOADING = 21;

  private static final int LAYOUT_DIALOGTEXTWATERMARK = 22;

  private static final int LAYOUT_FRAGMENTHOME = 23;

  private static final int LAYOUT_FRAGMENTME = 24;

  private static final int LAYOUT_ITEMFRAMES = 25;

  private static final int LAYOUT_ITEMVIPMENU = 26;

  private static final int LAYOUT_ITEMWORK = 27;

  private static final int LAYOUT_LAYOUTAREACUT = 28;

  private static final int LAYOUT_LAYOUTNAVIGATION = 29;

  /**
   * The initial capacity of 29 equals the number of entries put in the static block below, so the
   * array never has to grow during class setup. Extra entries would still fit, because
   * SparseIntArray grows as needed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Keys are the generated R.layout resource ids and values are the local constants above. The
    // keys are whatever the resource compiler assigned, so they can be large and widely spaced.
    // Only the values are used in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_add_watermark, LAYOUT_ACTIVITYVIDEOADDWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_compress, LAYOUT_ACTIVITYVIDEOCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cut, LAYOUT_ACTIVITYVIDEOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_download, LAYOUT_ACTIVITYVIDEODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_extract_sound, LAYOUT_ACTIVITYVIDEOEXTRACTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_format, LAYOUT_ACTIVITYVIDEOFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_mirror, LAYOUT_ACTIVITYVIDEOMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_resize, LAYOUT_ACTIVITYVIDEORESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_reverse, LAYOUT_ACTIVITYVIDEOREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_rm_watermark, LAYOUT_ACTIVITYVIDEORMWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_water_mark, LAYOUT_ACTIVITYVIDEOWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_list, LAYOUT_ACTIVITYWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_name, LAYOUT_DIALOGEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_watermark, LAYOUT_DIALOGTEXTWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frames, LAYOUT_ITEMFRAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_menu, LAYOUT_ITEMVIPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work, LAYOUT_ITEMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_cut, LAYOUT_LAYOUTAREACUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation, LAYOUT_LAYOUTNAVIGATION);
  }

  /**
   * Builds the binding for a single root view whose layout was inflated from layoutId. For
   * example, R.layout.activity_login maps to 3 and reaches the LAYOUT_ACTIVITYLOGIN case. If the
   * view's tag is "layout/activity_login_0", the result is a new ActivityLoginBindingImpl. Any
   * other non-null tag throws IllegalArgumentException, a null tag throws RuntimeException, and a
   * layoutId missing from the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss returns the default 0, which fails the check below and falls straight through to
    // return null. No tag is read in that case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read and required once the layout is known to belong to this mapper. Views
      // from layouts not handled here are therefore never rejected for lacking a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The lookup only yields the values 1 through 29, and each has a case that either returns a
      // binding or throws. So once execution enters this switch it never reaches the final return
      // null, even though there is no default branch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver, so the comparison works on the string content. A tag of
          // any other type or spelling, including a different numeric suffix, fails the match and
          // leads to the exception below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the layout and includes the tag actually found. This tells the
          // caller which layout and which inflated view disagreed.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOADDWATERMARK: {
          if ("layout/activity_video_add_watermark_0".equals(tag)) {
            return new ActivityVideoAddWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_add_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCOMPRESS: {
          if ("layout/activity_video_compress_0".equals(tag)) {
            return new ActivityVideoCompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCUT: {
          if ("layout/activity_video_cut_0".equals(tag)) {
            return new ActivityVideoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODOWNLOAD: {
          if ("layout/activity_video_download_0".equals(tag)) {
            return new ActivityVideoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOEXTRACTSOUND: {
          if ("layout/activity_video_extract_sound_0".equals(tag)) {
            return new ActivityVideoExtractSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_extract_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFORMAT: {
          if ("layout/activity_video_format_0".equals(tag)) {
            return new ActivityVideoFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_format is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOMIRROR: {
          if ("layout/activity_video_mirror_0".equals(tag)) {
            return new ActivityVideoMirrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORESIZE: {
          if ("layout/activity_video_resize_0".equals(tag)) {
            return new ActivityVideoResizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_resize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOREVERSE: {
          if ("layout/activity_video_reverse_0".equals(tag)) {
            return new ActivityVideoReverseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_reverse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORMWATERMARK: {
          if ("layout/activity_video_rm_watermark_0".equals(tag)) {
            return new ActivityVideoRmWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_rm_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOWATERMARK: {
          if ("layout/activity_video_water_mark_0".equals(tag)) {
            return new ActivityVideoWaterMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_water_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKLIST: {
          if ("layout/activity_work_list_0".equals(tag)) {
            return new ActivityWorkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_list is invalid. Received: " + tag);
        }
        // The dialog layouts follow the same tag-then-construct pattern as the activity layouts. A
        // dialog root view needs the exact "layout/dialog_..._0" tag, just as an activity root
        // does.
        case  LAYOUT_DIALOGEDITNAME: {
          if ("layout/dialog_edit_name_0".equals(tag)) {
            return new DialogEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTWATERMARK: {
          if ("layout/dialog_text_watermark_0".equals(tag)) {
            return new DialogTextWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        // Item layouts are handled exactly like screens. Each call constructs a fresh
        // ItemFramesBindingImpl bound to the given view, so an item view that is bound again gets
        // a new binding object, not a cached one.
        case  LAYOUT_ITEMFRAMES: {
          if ("layout/item_frames_0".equals(tag)) {
            return new ItemFramesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frames is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPMENU: {
          if ("layout/item_vip_menu_0".equals(tag)) {
            return new ItemVipMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORK: {
          if ("layout/item_work_0".equals(tag)) {
            return new ItemWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_work is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAREACUT: {
          if ("layout/layout_area_cut_0".equals(tag)) {
            return new LayoutAreaCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_area_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATION: {
          if ("layout/layout_navigation_0".equals(tag)) {
            return new LayoutNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null, rather than
    // throwing, signals that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant for layouts whose roots are several views. It returns null for a null or empty array
   * and for an unknown layout. For a known layout it only checks that the first view has a tag,
   * throwing RuntimeException when that tag is null, and otherwise still returns null. No path in
   * this method returns a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the remaining views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, with 0 meaning "not found". For
   * example, "layout/item_work_0" returns R.layout.item_work. A null tag returns 0 before the map
   * is touched, so InnerLayoutIdLookup is not loaded on that path.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown key. The ternary below converts that to 0 before
    // unboxing, which avoids a NullPointerException from unboxing a null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup. Only id 0 is present, giving
   * "_all". Any other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on every call, holding a freshly constructed base-adapters
   * DataBinderMapperImpl. That class shares this class's simple name, so it is referenced by its
   * fully qualified name to keep the two apart.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependency is added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in a nested class. The JVM initialises a nested class on its first
   * use, so the table is built the first time convertBrIdToString runs, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, named "_all". No other variable ids are registered in this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId, kept in its own nested class so it is built on
   * first use. Its keys must be character-for-character the same strings that getDataBinder
   * compares against. Otherwise a tag accepted by one method would be unknown to the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity 29 matches the 29 entries below. With HashMap's default load factor the map
     * will still resize once as they are added, which affects only setup cost and not lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key has the form "layout/" plus the resource name plus "_0", and maps to the same
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key. Following
      // "layout/activity_about_0" through getLayoutId and then getDataBinder returns to the
      // LAYOUT_ACTIVITYABOUT case.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_video_add_watermark_0", R.layout.activity_video_add_watermark);
      sKeys.put("layout/activity_video_compress_0", R.layout.activity_video_compress);
      sKeys.put("layout/activity_video_cut_0", R.layout.activity_video_cut);
      sKeys.put("layout/activity_video_download_0", R.layout.activity_video_download);
      sKeys.put("layout/activity_video_extract_sound_0", R.layout.activity_video_extract_sound);
      sKeys.put("layout/activity_video_format_0", R.layout.activity_video_format);
      sKeys.put("layout/activity_video_mirror_0", R.layout.activity_video_mirror);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_resize_0", R.layout.activity_video_resize);
      sKeys.put("layout/activity_video_reverse_0", R.layout.activity_video_reverse);
      sKeys.put("layout/activity_video_rm_watermark_0", R.layout.activity_video_rm_watermark);
      sKeys.put("layout/activity_video_water_mark_0", R.layout.activity_video_water_mark);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_work_list_0", R.layout.activity_work_list);
      sKeys.put("layout/dialog_edit_name_0", R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_text_watermark_0", R.layout.dialog_text_watermark);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/item_frames_0", R.layout.item_frames);
      sKeys.put("layout/item_vip_menu_0", R.layout.item_vip_menu);
      sKeys.put("layout/item_work_0", R.layout.item_work);
      sKeys.put("layout/layout_area_cut_0", R.layout.layout_area_cut);
      // The last entry, layout_navigation, completes the 29. Each layout in
      // INTERNAL_LAYOUT_ID_LOOKUP appears here exactly once, so every tag that getDataBinder
      // accepts also resolves through getLayoutId.
      sKeys.put("layout/layout_navigation_0", R.layout.layout_navigation);
    }
  }
}
