// Stand-in for the Pangle ad request: the placement id and the banner size the caller accepts.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final float width;
    final float height;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private String codeId;
        private float width;
        private float height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
