// Plain stand-in for Glide's model-loader types (ModelCache, ModelLoader, ModelLoaderFactory, MultiModelLoaderFactory, AssetUriLoader and its fetcher factory), as the library copy DispatchWrapper names them; reached by no app job.
package loaders

import android.content.res.AssetManager

class ModelCache(size: Long)

interface ModelLoader

class MultiModelLoaderFactory

interface ModelLoaderFactory {
    fun build(factory: MultiModelLoaderFactory): ModelLoader
}

interface AssetFetcherFactory {
    fun buildFetcher(assetManager: AssetManager, path: String): glide.DataFetcher
}

class AssetUriLoader(kind: Int, assetManager: AssetManager, factory: AssetFetcherFactory) : ModelLoader
