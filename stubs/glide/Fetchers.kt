// Plain stand-in for Glide's DataFetcher (minified e_2) and asset-path fetcher (j_2), as the library copy DispatchWrapper names them; reached by no app job.
package com.bumptech.glide.load.data

interface e_2

class j_2(assetManager: android.content.res.AssetManager, path: String, kind: Int) : e_2
