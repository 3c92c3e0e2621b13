/*
 * Renders one social post in a list row and turns taps into events. bindViewHolder fills the
 * header, then a comic or schedule card chosen by the post type, then the like state, and last
 * either an image grid or a video preview, with images taking priority. Most taps post a
 * NotifyEvent on the default EventBus that carries the row position or a bundle, and the screen
 * acts on it. The play button instead logs to analytics and opens a separate video activity. The
 * last holder bound is kept in a field that later callbacks read.
 */
package com.jalrolix.manwa.viewHolder;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PostItem;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;
import com.jalrolix.manwa.spoil.view.ViewVideoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import analytics.Analytics;

import app.imagelist.ImageAdapter;

import app.util.AppUtils3;

import org.greenrobot.eventbus.EventBus;

import recycler.holder.BaseViewHolder;
import recycler.holder.BaseItemHolder;

import recycler.binder.SimpleViewHolder;

public class PostViewHolder extends BaseViewHolder<PostItem> {

    public PostViewHolder(PostItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_post;
    }

    @Override
    public SimpleViewHolder createViewHolder(View convertView) {
        return new PostItemViewHolder(convertView);
    }

    final int[] positionHolder = new int[1];

    @Override
    public void bindViewHolder(SimpleViewHolder vh, int position) {
        // The cast holder is kept in itemHolder, which the video-prepared and play-click callbacks
        // read later. Those callbacks therefore act on whichever holder this item was bound to
        // last.
        itemHolder = (PostItemViewHolder)vh;
        if (null == item || null == itemHolder) {
            return;
        }

        // Glide shows the default logo while the avatar loads and also when loading fails.
        Glide.with(itemHolder.getContext()).load(item.getAvatar()).placeholder(R.drawable.bg_default_logo).error(R.drawable.bg_default_logo).into(itemHolder.imgLogo);

        itemHolder.txtNamePost.setText(item.getNickname());
        itemHolder.txtTimePost.setText(item.getTime());
        itemHolder.txtContent.setText(item.getContent());

        // Type 0 shows the card with comic thumbnail, chapter and title, type 1 reuses the same
        // card for schedule data, and type 2 hides it. Any other type leaves the card's visibility
        // as it was.
        if (item.getType() == 0) {
            itemHolder.cslSchedule.setVisibility(View.VISIBLE);
            // A blank thumbnail URL skips loading, clears the recycled image and sets the default background.
            if (!AppUtils3.isBlank(item.getComicThumb())) {
                itemHolder.imgAvatarBook.setPlaceholderImage2(R.drawable.bg_default_notification)
                        .setFailureImage2(R.drawable.bg_default_notification).loadImage(item.getComicThumb());
            } else {
                itemHolder.imgAvatarBook.setImageDrawable(null);
                itemHolder.imgAvatarBook.setBackgroundResource(R.drawable.bg_default_notification);
            }
            itemHolder.txtChapter.setText(item.getComicChapter());
            itemHolder.txtNameChapter.setText(item.getComicTitle());
            // position is captured at bind time, so the click reports the index the row had when
            // it was bound.
            itemHolder.cslSchedule.setOnClickListener(v -> onComicClick(position, v));

        } else if (item.getType() == 1) {
            itemHolder.cslSchedule.setVisibility(View.VISIBLE);
            if (!AppUtils3.isBlank(item.getScheduleImage())) {
                itemHolder.imgAvatarBook.setPlaceholderImage2(R.drawable.bg_default_notification)
                        .setFailureImage2(R.drawable.bg_default_notification).loadImage(item.getScheduleImage());
            } else {
                itemHolder.imgAvatarBook.setImageDrawable(null);
                itemHolder.imgAvatarBook.setBackgroundResource(R.drawable.bg_default_notification);
            }
            itemHolder.txtChapter.setText(item.getScheduleTitle());
            itemHolder.txtNameChapter.setText(item.getScheduleComicName());
            itemHolder.cslSchedule.setOnClickListener(v -> onScheduleClick(position, v));
        } else if (item.getType() == 2) {
            itemHolder.cslSchedule.setVisibility(View.GONE);
        }
        // A negative count skips this update, so the text keeps whatever an earlier bind set.
        if(item.getLike() >= 0){
            itemHolder.txtNumberLike.setText(item.getLike() + " lượt thích");
        }
        // Only the value 1 shows the red heart; every other value shows the plain heart. Both
        // branches set an icon, so a recycled row always gets one for this post.
        if(item.isLike() == 1){
            itemHolder.imgHeart.setImageDrawable(itemHolder.getContext().getDrawable(R.drawable.ic_like_red));
        }else {
            itemHolder.imgHeart.setImageDrawable(itemHolder.getContext().getDrawable(R.drawable.ic_heart));
        }


        // The tap only posts LIKE_SPOIL with the row position; the heart and the count are not
        // changed here.
        itemHolder.imgHeart.setOnClickListener(v-> onLikeClick(position, v));

        // Images win over video: a non-empty list hides the video even when a URL is present. A
        // null or empty list falls through to the video check.
        if (item.getArrImage() != null && item.getArrImage().size()>0) {
            itemHolder.frameContent.setVisibility(View.VISIBLE);

            itemHolder.videoView.setVisibility(View.GONE);
            itemHolder.btnPlay.setVisibility(View.GONE);
            itemHolder.rcvImage.setVisibility(View.VISIBLE);
            ImageAdapter adapter;
            // The column count depends on typeImg and on the number of images. With typeImg 1, a
            // single image takes one column with no side margins, and any other count uses two
            // columns. For any other typeImg, exactly two images use two columns and any other
            // count uses three. For example, four images with typeImg 0 give a row of three and
            // then a row of one.
            if(item.getTypeImg() ==1) {
                 adapter = new ImageAdapter(item.getArrImage(), itemHolder.getContext(), false);
                if(item.getArrImage().size()==1) {
                    // Vertical scrolling is turned off so the grid does not scroll inside the post
                    // list.
                    itemHolder.rcvImage.setLayoutManager(new GridLayoutManager(itemHolder.getContext(), 1) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // Copying the current params keeps the width and height, so only the margins
                    // change. The margin values are in pixels.
                    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(itemHolder.rcvImage.getLayoutParams());
                    mlp.setMargins(0, 0, 0, 0);
                    itemHolder.rcvImage.setLayoutParams(mlp);
                   }
                else {
                    itemHolder.rcvImage.setLayoutManager(new GridLayoutManager(itemHolder.getContext(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(itemHolder.rcvImage.getLayoutParams());
                    mlp.setMargins(2, 0, 2, 0);
                    itemHolder.rcvImage.setLayoutParams(mlp);
                }
            }else {
                 adapter = new ImageAdapter(item.getArrImage(), itemHolder.getContext(), true);
                if(item.getArrImage().size()==2) {
                    itemHolder.rcvImage.setLayoutManager(new GridLayoutManager(itemHolder.getContext(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(itemHolder.rcvImage.getLayoutParams());
                    mlp.setMargins(2, 0, 2, 0);
                    itemHolder.rcvImage.setLayoutParams(mlp);
                   }
                else {
                    itemHolder.rcvImage.setLayoutManager(new GridLayoutManager(itemHolder.getContext(), 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(itemHolder.rcvImage.getLayoutParams());
                    mlp.setMargins(2, 0, 2, 0);
                    itemHolder.rcvImage.setLayoutParams(mlp);
                }
            }
            // Taps on an image report that image's index in the list to onImageClick.
            adapter.setListener(this::onImageClick);
            itemHolder.rcvImage.setAdapter(adapter);


        }else if (item.getVideoUrl() != null) {
            // This branch runs only when the post has no images and its video URL is not null.
            itemHolder.frameContent.setVisibility(View.VISIBLE);
            itemHolder.rcvImage.setVisibility(View.GONE);
            itemHolder.videoView.setVisibility(View.VISIBLE);
            itemHolder.btnPlay.setVisibility(View.VISIBLE);

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    itemHolder.btnPlay.setVisibility(View.GONE);
                }
            };


            // The URI is set on every bind, so a recycled VideoView switches to this post's video.
            itemHolder.videoView.setVideoURI(Uri.parse(item.getVideoUrl()));
            itemHolder.videoView.setOnPreparedListener(this::onVideoPrepared);
            itemHolder.videoView.setOnClickListener(PostViewHolder::onVideoClick);
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not call its completion listener.
            itemHolder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    return true;
                }
            });
            // Play does not start the inline VideoView; it opens ViewVideoActivity with the URL
            // instead.
            itemHolder.btnPlay.setOnClickListener(this::onPlayClick);
            itemHolder.btnFullScreen.setOnClickListener(PostViewHolder::onFullScreenClick);
        } else {
            itemHolder.frameContent.setVisibility(View.GONE);
        }
    }

    /**
     * Once the player is prepared, the view takes focus and seeks to 1 ms, so a frame from the
     * start of the video is shown before any playback.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        itemHolder.videoView.requestFocus();
        itemHolder.videoView.seekTo(1);
    }

    private static void onLikeClick(int position, View view) {
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LIKE_SPOIL, position));
    }

    private static void onComicClick(int position, View view) {
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_COMIC_DETAIL, position));
    }

    /**
     * When both ids are set, the click sends SHOW_COMIC_FROM_SCHEDULE. When either id is 0, the
     * choice rests on isSchedule: 1 sends SHOW_SCHEDULE and any other value sends
     * SHOW_DETAIL_COMIC_FROM_SCHEDULE. For example, comic id 12 with chapter id 0 and isSchedule 1
     * posts SHOW_SCHEDULE.
     */
    private  void onScheduleClick(int position, View view) {
        if(item.getScheduleComicId()==0 || item.getScheduleChapterId()==0){
            if(item.isSchedule()==1){
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_SCHEDULE, position));
            }else{
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_DETAIL_COMIC_FROM_SCHEDULE, position));
            }
        }else {
            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_COMIC_FROM_SCHEDULE, position));

        }
    }

    private static void onVideoClick(View view) {

    }

    private static void onFullScreenClick(View view) {
    }

    private void onPlayClick(View view) {
        // Logs the play with the post id as a string, the poster's nickname and the fixed platform
        // label, then starts the player activity.
        Analytics.Companion.getInstance(itemHolder.getContext()).logPlayVideo(String.valueOf(item.getId()),item.getNickname(),"Android");
        itemHolder.getContext().startActivity(new Intent(itemHolder.getContext(), ViewVideoActivity.class)
                .putExtra("LINK_VIDEO_SPOIL", item.getVideoUrl()));
    }

    /**
     * position here is the image's index in the post's image list, not the row's position. The
     * whole item goes into the bundle under BUNDLE_POSITION_SPOIL.
     */
    private void onImageClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_POSITION_SPOIL",item);
        bundle.putInt("BUNDLE_POSITION_SPOIL_IMAGE",position);
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.VIEW_SPOIL_IMAGE, bundle));

    }

    /**
     * Set by bindViewHolder and null until the first bind.
     */
    private PostItemViewHolder itemHolder;

    /**
     * Holds the row's views, which the binding class fills from the layout. The fields are
     * package-private so that class can assign them.
     */
    public class PostItemViewHolder extends BaseItemHolder {
        @BindView(R.id.imgLogo)
        CircleImageView imgLogo;
        @BindView(R.id.txtNamePost)
        TextView txtNamePost;
        @BindView(R.id.txtTimePost)
        TextView txtTimePost;
        @BindView(R.id.txtChapter)
        TextView txtChapter;
        @BindView(R.id.txtNameChapter)
        TextView txtNameChapter;
        @BindView(R.id.txtContent)
        TextView txtContent;
        @BindView(R.id.txtNumberLike)
        TextView txtNumberLike;
        @BindView(R.id.imgAvatarBook)
        FAImageView imgAvatarBook;
        @BindView(R.id.imgHeart)
        ImageView imgHeart;
        @BindView(R.id.rcvImage)
        RecyclerView rcvImage;
        @BindView(R.id.cslSchedule)
        ConstraintLayout cslSchedule;
        @BindView(R.id.videoView)
        VideoView videoView;
        @BindView(R.id.btnPlay)
        ImageView btnPlay;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.btnFullScreen)
        ImageView btnFullScreen;
        @BindView(R.id.txtDuration)
        TextView txtDuration;
        @BindView(R.id.txtProgress)
        TextView txtProgress;
        @BindView(R.id.frameContent)
        ConstraintLayout frameContent;


        public PostItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
