package com.calmenex.duoji.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.calmenex.duoji.glide.config.GlideCatchConfig;

/**
 * Puts Glide's disk cache in cacheDir/GLIDE_CARCH_DIR with GLIDE_CATCH_SIZE bytes, the folder that
 * GlideCatchUtil measures and clears. Registered by a GlideModule meta-data in the manifest.
 */
public class GlideCatchModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                GlideCatchConfig.GLIDE_CARCH_DIR, GlideCatchConfig.GLIDE_CATCH_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
