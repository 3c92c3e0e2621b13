/*
 * Shows the followed comics of one tab in a paged grid and lets the user select and unfollow them.
 * setupView creates the adapter and presenter, then requests the first page after a short delay.
 * The presenter answers through setComics, appendComics, showMessage, showError and
 * onWishlistDeleted. The shared page counter is reset to 1 on every reload and advanced on every
 * delivered page. EventBus NotifyEvents keep the selection state in step with the bookshelf
 * editor, and are filtered by tabType so that each tab reacts only to its own comics.
 */
package follow

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.Comic.TypeComic
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.`object`.NotifyEvent.TypeEvent
import com.jalrolix.manwa.`object`.UpdateComicFollowEvent
import adapter.ComicListAdapter
import app.ui.binding.ComicListBinding
import org.greenrobot.eventbus.EventBus
import network.NetworkUtils
import widget.OnMoreListener

class FollowComicFragment : BaseFragment(), ComicFollowView, OnMoreListener {
     private lateinit var binding: ComicListBinding
     private var presenter: ComicFollowPresenter? = null
     private var adapter: ComicListAdapter? = null
     /**
      * Set when setupView runs offline, so that the next REFRESH_FRAGMENT event rebuilds the view
      * once and then clears it.
      */
     private var pendingRefresh = false
     /**
      * Next page to request: setComics increments it after each response, and each reload sets it
      * back to 1.
      */
     private var page = 1
     /**
      * Read from the fragment arguments and compared with a comic's type or an event's idBundle to
      * decide whether an event belongs to this tab.
      */
     private var tabType = 0
     private var wishlistId: String? = null

     public override fun appendComics(listComic: List<Comic>) {
         // If the adapter and listComic are both non-empty and their first ids match, the list is
         // kept, otherwise it is reloaded from page 1.
         if (adapter!!.count > 0 && listComic.isNotEmpty() &&
             (adapter!!.getItemData(0) as Comic).id == listComic[0].id) return
         else page = 1
         // The items are cleared and the empty view is hidden before the request, so the reloaded
         // page does not stack on stale rows.
         adapter!!.clearItems()
         binding.itemList.setEmptyVisible(false)
         presenter!!.loadFollowComics(tabType, page)
         EventBus.getDefault().post(NotifyEvent(TypeEvent.REFRESH_FOLLOW_COMIC))
     }

     public override fun onDetach() {
         // The content is hidden before the base class detaches.
         setContentVisible(false)
         super.onDetach()
     }

     public override fun onHiddenChanged(hidden: Boolean)  {
         super.onHiddenChanged(hidden)
         // Only a transition to shown triggers onBecameVisible; hiding does nothing more.
         if (!hidden) onBecameVisible()
     }

     public override fun onWishlistDeleted( success: Boolean,  message: String?) {
         if (success) {
             this.showToast(this.getString(R.string.msg_unfollow_comic_success))
             this.removeSelectedComics()
             EventBus.getDefault().post(NotifyEvent(TypeEvent.UPDATE_BUTTON_FOLLOW))
         } else {
             showToast(message)
         }
     }

     public override fun onMoreAsked(numberOfItems: Int, numberBeforeMore: Int, currentItemPos: Int) {
         if (numberOfItems > 0) {
             presenter!!.loadFollowComics(tabType, page)
         }
     }

     override fun provideBinding(): ViewBinding {
         return ComicListBinding.inflate(getLayoutInflater())
     }

     public override fun showError(message: String) {
         // The message is not displayed; only the loading indicator is dismissed.
         this.hideLoading()
     }

     public override fun showMessage(errorMessage: String) {
         // When online, the error replaces the list in the empty view's title; when offline, it is
         // shown as a toast instead.
         if (NetworkUtils.isConnected(context)) {
             binding.itemList.setProgressVisible(false)
             binding.itemList.setRecyclerVisible(false)
             binding.itemList.setEmptyVisible(true)
             var view: TextView = binding.itemList.emptyView.findViewById(R.id.tv_empty_title)
             view.setText(errorMessage)
         } else if (!TextUtils.equals(errorMessage, "Unable to resolve host \"api.service.example\": No address associated with hostname")) {
             // The offline host lookup failure is not shown as a toast
             showToast(errorMessage)
         }
     }

     public override fun setComics(listComic: List<Comic>) {
         // Incremented even when the page is empty, so the next load-more request asks for the
         // following page.
         page++
         if (listComic.isNotEmpty()) {
             if (binding.itemList != null) {
                 for (comic in listComic) {
                     comic.setTypeComic(TypeComic.COMIC_FOLLOW)
                     comic.isSelected = false
                 }
                 adapter!!.appendItems(listComic)
                 // The adapter is attached only while it holds at most 30 items, that is after the
                 // first page; later pages are appended to the already attached adapter.
                 if (adapter!!.count < 31) {
                     binding.itemList.setAdapter(adapter)
                 }
                 // A short page ends paging: if 12 items arrive, fewer than 30 remain on the
                 // server side and load-more is turned off.
                 if (listComic.size < 30) {
                     binding.itemList.disableLoadMore()
                 }
             }
         } else {
             // An empty page shows the empty view even if earlier pages were loaded.
             binding.itemList.setProgressVisible(false)
             binding.itemList.setRecyclerVisible(false)
             binding.itemList.setEmptyVisible(true)
         }
     }

     public override fun onNetworkEvent( event: Any?) {
         super.onNetworkEvent(event)
         if (event is NotifyEvent) {
             when (event.getTypeEvent()) {
                 TypeEvent.UNSELECTED_UNFOLLOW_COMIC -> {
                     var result: Comic = event.getPayLoad() as Comic
                     if (result.type == tabType) {
                         postSelectionState()
                     }
                 }
                 // The unfollow request goes out only from the tab whose id matches the event's
                 // idBundle.
                 TypeEvent.UNFOLLOW_BOOK -> if (event.idBundle == tabType) {
                     deleteWishlist()
                 }
                 TypeEvent.CLOSE_UNFOLLOW_EDIT_BOOKSHELF -> clearSelection()
                 TypeEvent.NOTIFI_UNFOLLOW_STATE_DELETE_BOOK -> {
                     adapter!!.notifyDataSetChanged()
                 }
                 TypeEvent.UPDATE_READER_SUBSCRIBE -> {
                     var comic: Comic = event.getPayLoad() as Comic
                     if (comic.type == tabType) {
                         // A comic whose reader subscription changed is removed from this tab's
                         // list, found by id.
                         refreshComicItem(comic)
                     }
                 }
                 TypeEvent.REFRESH_FRAGMENT -> {
                     if (pendingRefresh) {
                         pendingRefresh = false
                         setContentVisible(false)
                         // Rebuilding through initBinding creates a new adapter and presenter and
                         // schedules a fresh first-page request.
                         initBinding(arguments, binding)
                     }
                 }
                 else -> {}
             }
         }
         // With nothing shown, a full reload from page 1 is done; otherwise the existing items
         // stay and page 1 is requested through loadMoreFollowComics.
         if (event is UpdateComicFollowEvent && NetworkUtils.isConnected(getActivity())) {
             if (adapter != null && adapter!!.count == 0) {
                 page = 1
                 adapter!!.clearItems()
                 binding.itemList.setEmptyVisible(false)
                 presenter!!.loadFollowComics(tabType, page)
             } else {
                 presenter!!.loadMoreFollowComics(tabType, 1)
             }
         }
     }

     override fun initBinding( bundle: Bundle?,  binding: ViewBinding) {
         super.initBinding(bundle, binding)
         // The binding must be stored before setupView, which reads it.
         this.binding = binding as ComicListBinding
         setupView()
     }

      fun clearSelection() {
         // Every selected flag is reset and the whole grid is redrawn.
         var binders = adapter!!.getBinders()!!
         for (i in 0 until binders.size) {
             var pack = binders.get(i).item
             if (pack is Comic) {
                 pack.isSelected = false
             }
         }
         adapter!!.notifyDataSetChanged()
     }

      private fun createLayoutManager(): RecyclerView.LayoutManager {
         // The column count comes from the size_item_grid integer resource.
         return GridLayoutManager(getActivity(), resources.getInteger(R.integer.size_item_grid))
     }

     /**
      * Counts the selected comics against all binders and posts one of three states. With no
      * binders, selected and total are both 0, so SELECTED_UNFOLLOW_ALL is posted. With 3 of 5
      * selected, SELECTED_UNFOLLOW_NOT_ALL is posted.
      */
     private fun postSelectionState() {
         var binders = adapter!!.getBinders()
         var selected = 0
         var total = 0
         if (!binders.isNullOrEmpty()) {
             total = binders.size
             for (i in 0 until total) {
                 var pack = binders.get(i).item
                 if (pack is Comic) {
                     if (pack.isSelected) {
                         selected++
                     }
                 }
             }
         }
         if (selected >= total) {
             EventBus.getDefault().post(NotifyEvent(TypeEvent.SELECTED_UNFOLLOW_ALL))
         } else if (selected > 0) {
             EventBus.getDefault().post(NotifyEvent(TypeEvent.SELECTED_UNFOLLOW_NOT_ALL))
         } else {
             EventBus.getDefault().post(NotifyEvent(TypeEvent.UNSELECTED_UNFOLLOW_ALL))
         }
     }

     private fun refreshComicItem(comic: Comic) {
         var binders = adapter!!.getBinders()
         if (!binders.isNullOrEmpty()) {
             // The walk runs from the last index down, so removing binder i does not shift the
             // indices still to be visited.
             var i = binders.size - 1
             while (true) {
                 if (i < 0) {
                     break
                 }
                 var pack = binders.get(i).item
                 if (pack is Comic) {
                     if (pack.id == comic.id) {
                         adapter!!.removeBinder(i)
                         adapter!!.notifyDataSetChanged()
                     }
                 }
                 i--
             }
         }
     }

      private fun removeSelectedComics() {
         var binders = adapter!!.getBinders()
         if (!binders.isNullOrEmpty()) {
             // Goes backwards for the same reason as refreshComicItem: removals must not skip the
             // next element.
             var i = binders.size - 1
             while (true) {
                 if (i < 0) {
                     break
                 }
                 var pack = binders.get(i).item
                 if (pack is Comic) {
                     if (pack.isSelected) {
                         adapter!!.removeBinder(i)
                         adapter!!.notifyDataSetChanged()
                     }
                 }
                 i--
             }
         }
         adapter!!.notifyDataSetChanged()
     }

      private fun requestComics() {
         presenter!!.loadFollowComics(tabType, page)
     }

      private fun refreshList() {
         // The pull-to-refresh spinner stops at once. Offline, the current list is left untouched.
         binding.refreshLayout.isRefreshing = false
         if (NetworkUtils.isConnected(getActivity())) {
             page = 1
             adapter!!.clearItems()
             binding.itemList.setEmptyVisible(false)
             presenter!!.loadFollowComics(tabType, page)
             // The other listeners are told that the followed list is being refreshed.
             EventBus.getDefault().post(NotifyEvent(TypeEvent.REFRESH_FOLLOW_COMIC))
         }
     }

      private fun deleteWishlist() {
         // The selected comics' ids, comma-separated as the bookshelf sends them, e.g. "12,57".
         wishlistId = adapter!!.getBinders()!!.mapNotNull { it.item as? Comic }.filter { it.isSelected }.joinToString(",") { it.id.toString() }
         // The presenter reports the outcome through onWishlistDeleted, which removes the selected
         // rows on success.
         presenter!!.deleteWishlist(wishlistId)
     }

      private fun setupView() {
         adapter = ComicListAdapter()
         var arguments: Bundle? = getArguments()
         if (arguments != null) {
             // Without arguments, tabType stays 0.
             this.tabType = arguments.getInt("bundle tab data")
         }
         pendingRefresh = !NetworkUtils.isConnected(getContext())
         presenter = ComicFollowPresenter()
         // The presenter is attached before any request, so its callbacks reach this fragment.
         presenter!!.attachView(this)
         binding.itemList.setLayoutManager(createLayoutManager())
         binding.itemList.setOnMoreListener(this)
         MainActivity.isStartupDone = false
         // The first page is requested 300 ms later through a Handler bound to the current
         // thread's looper, not synchronously during view setup.
         Handler().postDelayed({
             requestComics()
         }, 300L)
         binding.refreshLayout.setEnabled(true)
         // A pull gesture runs refreshList, which reloads from page 1 when connected.
         binding.refreshLayout.setOnRefreshListener {
             refreshList()
         }
     }
}
