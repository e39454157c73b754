/*
 * Shows a web page on its own screen. A caller builds the launching Intent with getCallingIntent.
 * onCreate reads the title and URL back from the Intent's extras, puts the title on the toolbar
 * and hands the URL to a WebViewFragment placed in the container view. Selecting any options item
 * closes the screen.
 */
package com.zalravex.devicedetails.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.fragment.WebViewFragment

class WebViewActivity: AppCompatActivity() {
    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_URL = "extra_url"

        /**
         * The extra keys are private, so this method is the one way shown here to pack the two
         * string extras that onCreate reads back.
         */
        fun getCallingIntent(context: Context, title: String, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // getStringExtra returns null when the extra is absent, so setToolbar may receive a null
        // title.
        val title = intent.getStringExtra(EXTRA_TITLE)
        setToolbar(title)

        val url = intent.getStringExtra(EXTRA_URL)
        // The fragment gets the URL under INFO_URL_KEY, not EXTRA_URL; if the extra is missing,
        // null is stored.
        val webViewFragment = WebViewFragment.newInstance(Bundle().apply { putString(WebViewFragment.INFO_URL_KEY, url) })
        // This runs on every onCreate, including recreation after a rotation. replace therefore
        // swaps any restored fragment in the container for a fresh one rather than stacking a
        // second one.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, webViewFragment)
            commit()
        }
    }

    private fun setToolbar(title: String?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.changeToolbarFont(this, R.font.apercu_bold)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorOnPrimary))
        // The title is set straight on the Toolbar and last, after the action bar's own title
        // display has been switched off above.
        toolbar.title = title
    }

    /**
     * No menu is inflated here, so in practice this is the up arrow. Any item would still finish
     * the activity and return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }
}
