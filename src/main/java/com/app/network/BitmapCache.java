/*
 * Backs the ImageLoader that RequestManager builds with an in-memory bitmap cache. Lookups and
 * stores go straight to an LruCache keyed by the loader's string key.
 */
package com.app.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class BitmapCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache;
    final RequestManager manager;

    BitmapCache(RequestManager manager){
        this.manager = manager;
        // Default entry sizing counts each bitmap as one, so at most 20 are kept before the least
        // recently used entry is evicted.
        cache = new LruCache<String, Bitmap>(20);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

}
