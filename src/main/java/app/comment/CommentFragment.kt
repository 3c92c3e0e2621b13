/*
 * Shows the comment list for one item and lets a logged-in user post a new comment. The fragment
 * reads the item id from its arguments, creates a CommentPresenter, attaches itself as that
 * presenter's view and asks for page 1. The presenter answers through onCommentsLoaded,
 * onCommentAdded, onCommentPosted and onLoadError. Later pages are requested from the list's
 * load-more callback using the page counter, which advances on every loaded batch. Writing happens
 * in a separate input panel that opens on touch or typing and closes on the close button or after
 * sending.
 */
package app.comment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.app.comic.ComicListAdapter
import auth.AuthApi
import app.ui.binding.FragmentCommentListBinding
import app.util.AccountSession
import app.util.AccountSession as SessionManager
import app.util.UiUtils as ToastUtils
import app.widget.OnMoreListener
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Comment

class CommentFragment : BaseFragment(), CommentView, OnMoreListener {

    /**
     * Id of the item whose comments are shown, read from the "bundle item id" argument; stays 0
     * when no arguments were passed.
     */
    private var itemId = 0
    /**
     * Next page to request; starts at 1 and goes up by one each time onCommentsLoaded runs,
     * including for an empty batch.
     */
    private var page = 1
    private lateinit var binding: FragmentCommentListBinding
    private var presenter: CommentPresenter? = null
    private var adapter: ComicListAdapter? = null

    /**
     * A custom getter, so each read builds a new LinearLayoutManager; it is read once, in
     * initCommentList.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

    private fun hideInputPanel() {
        binding.bg.visibility = View.GONE
        binding.boxTopComment.visibility = View.GONE
    }

    override fun onCommentPosted(message: String) {
        hideLoading()
    }

    override fun onLoadError(errorMessage: String) {
        binding.listItem.loadingEnabled = false
        binding.listItem.setLoadMore(false)
    }

    /**
     * The presenter must be attached before loadComments runs, because the results come back
     * through this fragment's CommentView methods.
     */
    private fun initCommentList() {
        binding.toolbar.tvTitle.text = getString(R.string.label_comment)
        adapter = ComicListAdapter()
        presenter = CommentPresenter()
        presenter!!.attachView(this)
        binding.listItem.layoutManager = layoutManager
        binding.listItem.setOnMoreListener(this)
        presenter!!.loadComments(itemId, page)

        //Có đăng nhập thì lấy ảnh trong Account trỏ đến server, không thì là default
        if (SessionManager.getInstance().isLoggedIn) {
            binding.ivAvatar
                .setPlaceholderImage2(R.drawable.ic_comment_default)
                .setFailureImage2(R.drawable.ic_comment_default)
                .loadImage(AccountSession.getInstance().account.thumb)
        } else {
            binding.ivAvatar.setImageResource(R.drawable.ic_comment_default)
        }

    }

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        val arguments = arguments
        if (arguments != null) itemId = arguments.getInt("bundle item id", 0)
        // The argument is read first, but binding is assigned only after the super call;
        // initCommentList and initListeners both use binding, so they must stay after this
        // assignment.
        super.initBinding(savedInstanceState, binding)
        this.binding = binding as FragmentCommentListBinding

        initCommentList()
        initListeners()
    }

    private fun initListeners() {
        binding.etContentComment.setOnTouchListener { _, _ ->
            showInputPanel()
            false
        }
        binding.etContentComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            // Any edit to the lower field opens the top input panel, just as touching it does.
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                showInputPanel()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        })

        binding.etTopContentComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Shows how many characters remain out of 300; for example, 25 typed characters
            // display 275.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                val commentText: String = charSequence.toString()
                val maxSize = 300
                binding.tvSizeComment.text = (maxSize - commentText.length).toString()
            }
        })

        binding.toolbar.ivBack.setOnClickListener(View.OnClickListener { view: View ->
            onBackClick(
                view
            )
        })

        binding.ivBoxClose.setOnClickListener(View.OnClickListener { view: View ->
            onCloseClick(
                view
            )
        })

        binding.btnSendComment.setOnClickListener(View.OnClickListener { view: View ->
            onSendClick(
                view
            )
        })
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onCloseClick(view: View) {
        hideInputPanel()
    }

    /**
     * Logged-in users post their full name, avatar thumb and the text from the top field; anyone
     * else is sent to the login screen instead.
     */
    private fun onSendClick(view: View) {
        if (SessionManager.getInstance().isLoggedIn) {
            val userId = AccountSession.getInstance().account.fullname
            val avatarUrl = AccountSession.getInstance().account.thumb
            val body = binding.etTopContentComment.text.toString()
            // Empty text shows an error and returns early, so the presenter is never called and
            // the panel stays open.
            if (TextUtils.isEmpty(body)) {
                showMessage(getString(R.string.label_comment_error))
                return
            }
            presenter!!.postComment(itemId, userId, avatarUrl, body)
            hideInputPanel()
            ToastUtils.showToast(activity, null)
        } else {
            AuthApi.openLogin(activity, null)
        }
    }

    override fun onCommentsLoaded(comments: MutableList<Comment>?) {
        // The counter advances before the result is checked, so a failed or empty page still moves
        // it on.
        page++
        if (comments != null && comments.size > 0) {
            adapter!!.appendItems(comments as List<Comment>)
            // The adapter is attached only while it holds at most 30 items, which in practice is
            // after the first page; later pages are only appended. For example, 30 items give a
            // count of 30 and it is attached, but after a second page of 30 the count is 60 and it
            // is not reattached.
            if (adapter!!.count() < 31)
                binding.listItem.adapter = adapter
            // A batch of fewer than 30 comments is taken to be the last one, so further loading
            // stops.
            if (comments.size < 30)
                binding.listItem.finishLoading()

        } else {
            // With no comments, a single COMMENT_FAKE item is added as a placeholder, load-more is
            // switched off and the empty view gets its own title.
            val cm = Comment()
            cm.setTypeComment(Comment.TypeComment.COMMENT_FAKE)
            val list = comments ?: ArrayList()
            list.add(cm)
            adapter!!.appendItems(list.toList())
            binding.listItem.adapter = adapter
            binding.listItem.finishLoading()
            binding.listItem.loadingEnabled = false
            binding.listItem.setLoadMore(false)
            binding.listItem.setEmptyEnabled(true)
            val title = binding.listItem.emptyView.findViewById<View>(R.id.tv_empty_title) as TextView
            title.text = resources.getString(R.string.label_empty_comment)

        }
    }

    /**
     * The new comment goes to position 0 with the empty view hidden, and the list scrolls to the
     * top so it can be seen.
     */
    override fun onCommentAdded(comment: Comment) {
        binding.listItem.setEmptyEnabled(false)
        adapter!!.insertItem(comment, 0, true)
        binding.listItem.recyclerView.smoothScrollToPosition(0)
        binding.etTopContentComment.text.clear()
        showMessage(getString(R.string.label_comment_success))
    }

    private fun showInputPanel() {
        binding.bg.visibility = View.VISIBLE
        binding.boxTopComment.visibility = View.VISIBLE
        binding.etTopContentComment.setFocusableInTouchMode(true)
        // Focus is requested 200 ms later, after the panel has been made visible, on a Handler
        // bound to the current thread's looper.
        Handler().postDelayed({
            focusInput()
        }, 200)
    }

    private fun focusInput() {
        binding.etTopContentComment.requestFocus()
    }

    /**
     * Skips loading while the list is empty, because the first page is already requested by
     * initCommentList.
     */
    override fun onLoadMore(itemsCount: Int, maxLastVisiblePosition: Int, itemsBeforeMore: Int) {
        if (itemsCount > 0) {
            presenter!!.loadComments(itemId, page)
        }
    }

    override fun provideBinding(): ViewBinding {
        return FragmentCommentListBinding.inflate(layoutInflater)
    }

    /**
     * Calls onVisible each time the fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisible()
        }
    }
}
