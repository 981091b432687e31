package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Shows a title's TMDB logo in place of its text title once the logo has loaded. */
object ParallaxHelper {
    /**
     * Picks the logo in the app language, else English, else one without language. The text title
     * stays visible until the logo is ready, and when there is none or it fails to load.
     */
    @JvmStatic
    fun applyLogo(host: HostActivity, logoView: ImageView, titleView: View, info: CinemaMetadata) {
        val logos = info.images?.logos.orEmpty().filter { !it.filePath.isNullOrBlank() }
        val logo = logos.firstOrNull { it.iso6391 == AppLocale.language }
            ?: logos.firstOrNull { it.iso6391 == "en" }
            ?: logos.firstOrNull { it.iso6391 == null }
        val url = TmdbClient.buildImageUrl(logo?.filePath, "w500") ?: return
        if (!host.isActivityAlive) return
        Glide.with(host).load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    logoView.visibility = View.GONE
                    titleView.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    logoView.visibility = View.VISIBLE
                    titleView.visibility = View.GONE
                    return false
                }
            })
            .into(logoView)
    }
}
