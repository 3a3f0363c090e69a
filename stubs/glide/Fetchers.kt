// Plain stand-in for Glide's DataFetcher and asset-path fetcher (AssetPathFetcher), as the library copy DispatchWrapper names them; reached by no app job.
package glide

interface DataFetcher

class AssetPathFetcher(assetManager: android.content.res.AssetManager, path: String, kind: Int) : DataFetcher
