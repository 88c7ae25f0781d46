// Stand-in for the Pangle SDK settings: holds what the builder is given; nothing reads it back.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final boolean supportMultiProcess;
    final int coppa;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        supportMultiProcess = builder.supportMultiProcess;
        coppa = builder.coppa;
    }

    /**
     * Only three settings exist in this stub; the Pangle builder accepts further ones.
     */
    public static class Builder {
        private String appId;
        private boolean supportMultiProcess;
        private int coppa;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder coppa(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
