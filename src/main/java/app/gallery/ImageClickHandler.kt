package app.gallery

/**
 * What a tap on a product image does (SectionAdapter.clickHandler in image mode, called by
 * ImageClickListener with the page position and the image URL): hands the URL to [onImage].
 */
class ImageClickHandler(private val onImage: (String) -> Unit) : (Int, String) -> Unit {
    override fun invoke(position: Int, url: String) {
        onImage(url)
    }
}
