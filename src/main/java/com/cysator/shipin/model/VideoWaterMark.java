package com.cysator.shipin.model;

import java.io.Serializable;

/**
 * The link-parse service's answer: status 101 with the video's title, address and music,
 * 103 for a link it does not know.
 */
public class VideoWaterMark implements Serializable {

    /**
     * Only status 101 carries data. For other statuses, data or its parts may be null.
     */
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested classes must be Serializable too, or serializing the answer throws
     * NotSerializableException.
     */
    public static class Data implements Serializable {

        private String title;
        private String video;
        private Music music;

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public Music getMusic() {
            return music;
        }

        public static class Music implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
