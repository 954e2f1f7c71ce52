/*
 * Shows one onboarding page. newInstance packs the page index and a WelcomeScreen's fields into
 * the arguments bundle, and the lifecycle callbacks read them back: onCreate checks the bundle
 * exists, onCreateView inflates the layout and tags it with the page index, and onViewCreated
 * fills the text, colours and image. Because everything lives in arguments, the framework can
 * recreate the page after a configuration change.
 */
package io.jalvolia.core.login.ui.onboarding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.textview.MaterialTextView

import io.jalvolia.core.R
import io.jalvolia.eliqmodels.dep.WelcomeScreen

internal class IntroFragment : Fragment() {

    /**
     * Keys for the arguments bundle; newInstance writes them and the view callbacks read them.
     */
    companion object {
        private const val PAGE = "page"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val IMAGE = "image"
        private const val BACKGROUND = "background"
        private const val FONT = "font"
        private const val TEXT_COLOR = "text_color"

        fun newInstance(page: Int, item: WelcomeScreen): IntroFragment {
            return IntroFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE, page)
                    putString(TITLE, item.header)
                    putString(DESCRIPTION, item.body)
                    putString(IMAGE, item.imageResourceName)
                    putString(BACKGROUND, item.backgroundResourceName)
                    putString(FONT, item.fontResourceName)
                    putString(TEXT_COLOR, item.textColor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws only when the fragment has no arguments bundle, as when it is built without
        // newInstance; if the bundle exists but lacks the key, getInt returns 0.
        arguments?.getInt(PAGE) ?: throw RuntimeException("Fragment must contain a page argument!")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.intro_fragment_layout, container, false).apply {
            // Tags the page root with its index so the page can be matched to its pager position.
            tag = arguments?.getInt(PAGE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text colour must be a string that Color.parseColor accepts, such as #RRGGBB;
        // otherwise this throws.
        val textColor = Color.parseColor(arguments?.getString(TEXT_COLOR))

        view.findViewById<MaterialTextView>(R.id.title).apply {
             text =
                 //The \n is escaped, so it needs to be replaced with the actual newline characters
                 arguments?.getString(TITLE)?.replace("\\n", System.lineSeparator())
        }.setTextColor(textColor)

        // Same escaped-newline handling as the title.
        view.findViewById<MaterialTextView>(R.id.description).apply {
            text =
                arguments?.getString(DESCRIPTION)?.replace("\\n", System.lineSeparator())

        }.setTextColor(textColor)

        // The image comes from a drawable name known only at runtime, so it is resolved by name
        // rather than by R id.
        view.findViewById<ImageView>(R.id.ivPager).apply {
            setImageDrawable(getDrawableFromResourceName(view,
                arguments?.getString(IMAGE)))
        }

        view.findViewById<ConstraintLayout>(R.id.intro_background).apply {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.welcome_background_color)
        }
    }

    /**
     * Looks up a drawable in this app's package by name and returns it, or null when no match
     * exists. For example, a name with no drawable resource makes getIdentifier return 0, so the
     * ImageView above is cleared.
     */
    private fun getDrawableFromResourceName(view: View, resourceName: String?): Drawable? {
        val id = view.resources.getIdentifier(resourceName ?: "", "drawable",
            view.context.packageName)
        // getIdentifier returns 0 when nothing matches, so only a positive id is a real resource.
        if (id > 0) {
            return AppCompatResources.getDrawable(view.context, id)
        }
        return null
    }
}
