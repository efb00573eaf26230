package com.avocarrot.sdk.nativeassets;

/**
 * Stand-in for the Avocarrot SDK's load options: the stand-in fetches no images, so they change
 * nothing.
 */
public class NativeAssetsConfig {

    public static class Builder {
        public Builder prefetchIcon(boolean prefetch) {
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            return this;
        }
    }
}
