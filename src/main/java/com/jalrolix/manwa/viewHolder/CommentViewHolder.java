/*
 * Fills a comment row. Comments of type COMMENT_FAKE hide the whole row. Other comments show a
 * circular avatar that falls back to a default icon, the commenter's name with its last three
 * characters masked, a formatted date and the comment text.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Comment;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import app.util.AppUtils3;

public class CommentViewHolder extends BaseViewHolder<Comment> {
    private ComicHotItemViewHolder itemHolder;

    public CommentViewHolder(Comment data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new ComicHotItemViewHolder(view);
    }

    @Override
    public void bindView(SimpleViewHolder holder, final int position) {
        itemHolder = (ComicHotItemViewHolder) holder;
        if (data.getTypeComment() == Comment.TypeComment.COMMENT_FAKE){ // placeholder comment: hide the row
            itemHolder.itemView.setVisibility(View.GONE);
        } else {
            // Visibility is restored because a recycled holder may have been hidden by a fake
            // comment.
            itemHolder.itemView.setVisibility(View.VISIBLE);
            if (data != null) {
                // The final local copy lets the error callback set the default icon on this
                // holder, even after itemHolder is reassigned by a later bind.
                final ComicHotItemViewHolder boundHolder = itemHolder;
                itemHolder.ivAvatar.setListener(new FAImageView.ImageLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // On a load error the default icon is set directly on the avatar.
                        boundHolder.ivAvatar.setImageResource(R.drawable.ic_comment_default);
                    }
                }).setPlaceholderImage2(R.drawable.ic_comment_default)
                        .setFailureImage2(R.drawable.ic_comment_default)
                        .setRoundAsCircle(true)
                        .loadImage(data.getThumb());

                // mask the last three characters of the name
                if(data.getTitle().length()>3){
                    // For example, "abcdef" becomes "abc***". Names of three characters or fewer,
                    // such as "abc", show only "***".
                    String title = data.getTitle();
                    title = title.substring(0, title.length()-3)+"***";
                    itemHolder.tvTitle.setText(title);
                } else {
                    itemHolder.tvTitle.setText("***");
                }

                String sTime = AppUtils3.formatDefaultDate(data.getDate());
                itemHolder.tvTime.setText(sTime);

                itemHolder.tvContent.setText(data.getComment());
            }
        }
    }

    public class ComicHotItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_avatar)
        FAImageView ivAvatar;
        @BindView(R.id.tv_title_comment)
        TextView tvTitle;
        @BindView(R.id.tv_time_comment)
        TextView tvTime;
        @BindView(R.id.tv_content_comment)
        TextView tvContent;

        public ComicHotItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
