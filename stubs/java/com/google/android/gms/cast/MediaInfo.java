// Stand-in for the Cast SDK's MediaInfo (com.google.android.gms.cast): the stream a cast device is to
// play, with its type, metadata and custom data for the receiver.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;
    private final JSONObject customData;

    private MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, JSONObject customData) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.customData = customData;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static class Builder {
        private final String contentId;
        private int streamType;
        private String contentType;
        private MediaMetadata metadata;
        private JSONObject customData;

        /**
         * Any content ID, even null or empty, is kept in this stub, while the Cast SDK's Builder
         * throws IllegalArgumentException for a null or empty one.
         */
        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, streamType, contentType, metadata, customData);
        }
    }
}
