/*
 * Shows a flat list of settings entries in a RecyclerView as section headers, tappable rows, a
 * logout row and a version info row. getItemViewType maps each wrapper to one of four int codes,
 * and onCreateViewHolder and onBindViewHolder both branch on that same code to pick the layout and
 * then cast the holder back. Only normal and logout rows get a click handler, which reads the
 * wrapper back from the row view's tag and hands it to the listener.
 */
package io.jalvolia.core.main_menu.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.core.R
import io.jalvolia.core.utilities.extensions.visibleIf

class MySettingsRecyclerViewAdapter(
    private val mValues: List<SettingsItemWrapper>,
    private val mListener: OnListFragmentInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One listener is shared by every clickable row; it depends on onBindViewHolder having stored
     * the wrapper in the view's tag first, or the cast fails.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as SettingsItemWrapper
        mListener.onListFragmentInteraction(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        lateinit var vh  : RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == headerType) {
            val view = inflater.inflate(R.layout.settings_title_item, parent, false)
             vh = HeaderViewHolder(view)
        } else if (viewType == childType) {
            val view = inflater.inflate(R.layout.fragment_settings_item, parent, false)
             vh = ChildViewHolder(view)
        } else if (viewType == logoutType) {
            val view = inflater.inflate(R.layout.settings_logout_item, parent, false)
            // Logout reuses ChildViewHolder, so its layout must also contain tvName, ivItem and
            // ivArrow.
            vh = ChildViewHolder(view)
        } else if (viewType == infoType) {
            val view = inflater.inflate(R.layout.settings_info_item, parent, false)
            vh = InfoItemViewHolder(view)
        }else {
            val view = inflater.inflate(R.layout.settings_title_item, parent, false)
            vh = HeaderViewHolder(view)
        }
        return vh

    }

    /**
     * These codes must stay distinct and identical across getItemViewType, onCreateViewHolder and
     * onBindViewHolder, or a holder gets cast to the wrong class.
     */
    private val headerType = 1
    private val childType = 2
    private val logoutType = 3
    private val infoType = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mValues[position]
        val viewType = getItemViewType(position)

        if (viewType == headerType) {
            val headerViewHolder = holder as HeaderViewHolder
            headerViewHolder.textView.text = item.headerText
        } else if (viewType == childType || viewType == logoutType) {
            val mHolder = holder as ChildViewHolder
            mHolder.textView.text = item.titleText
            mHolder.ivItem.setImageResource(item.resourceId)
            mHolder.mView.tag = item
            mHolder.mView.setOnClickListener(mOnClickListener)
            // Only the logout row hides its arrow, since logout and normal rows share this branch.
            mHolder.ivArrow.visibleIf(item.settingsType != SettingsType.LOGOUT)
        } else if (viewType == infoType) {
            val mHolder = holder as InfoItemViewHolder
            mHolder.textView.text = item.titleText
        }
    }

    /**
     * isHeader is checked before settingsType, so a header wrapper whose type is LOGOUT still gets
     * code 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mValues[position].isHeader) {
            headerType
        } else {
            if (mValues[position].settingsType == SettingsType.LOGOUT) {
                logoutType
            }else if (mValues[position].settingsType == SettingsType.APP_VERSION){
                infoType
            }
            else{
                childType
            }

        }
    }

    override fun getItemCount(): Int = mValues.size

    class HeaderViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The lookup is typed as MaterialTextView, which extends AppCompatTextView, so assigning
         * it to this field compiles.
         */
        val textView: AppCompatTextView = mView.findViewById<MaterialTextView>(R.id.tvTitle)
    }

    class ChildViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: AppCompatTextView = mView.findViewById(R.id.tvName)
        val ivItem: AppCompatImageView = mView.findViewById(R.id.ivItem)
        val ivArrow: AppCompatImageView = mView.findViewById(R.id.ivArrow)
    }
    /**
     * Info rows only get text and no click handler, so tapping the version row does nothing.
     */
    class InfoItemViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: AppCompatTextView = mView.findViewById(R.id.tvName)
    }
}
