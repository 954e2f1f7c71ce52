/*
 * Keeps the selected graph filter in preferences and mirrors it as LiveData, stored by name with
 * an empty string for none.
 */
package io.jalvolia.core.main_menu.ui.insights

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.database.PreferenceManager

class FilterState(private val prefs: PreferenceManager) {

    private val spKey = "filter_graph"
    private val filterGraph = MutableLiveData(
        SelectableGraph.valueOfOrNull(prefs.getValueString(spKey, ""))
    )

    fun asLiveData(): LiveData<SelectableGraph?> = filterGraph

    /**
     * Only writes the preference; the LiveData changes only while observe is collecting.
     */
    fun changeFilter(filter: SelectableGraph?) {
        prefs.save(spKey, filter?.name ?: "")
    }

    suspend fun observe() {
        prefs.observeString(spKey).collect {
            filterGraph.postValue(SelectableGraph.valueOfOrNull(it))
        }
    }
}
