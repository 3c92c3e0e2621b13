/*
 * Fills one notification row from a Notification and routes taps on it into either a selection
 * flow or a read-and-open flow. bindViewHolder sets the title, the HTML-rendered content, the
 * thumbnail, the chapter line, the read styling and the time, then attaches the checkbox and row
 * listeners. Both listeners read the static MainActivity.needsRefresh flag when they fire, so a
 * row behaves by the mode at tap time, not at bind time. Results leave through EventBus
 * NotifyEvent posts, an adapter refresh, and a shared counter on MangaApplication that is
 * decremented on first read and consulted for the last row's padding.
 */
package com.jalrolix.manwa.viewHolder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import recycler.binder.SimpleViewHolder;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.MangaApplication;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Notification;
import com.jalrolix.manwa.object.NotifyEvent;
import com.vn.fa.base.widget.AutoResizeImageView;

import org.greenrobot.eventbus.EventBus;

import recycler.holder.BaseItemHolder;
import recycler.holder.BaseViewHolder;

import app.util.AppUtils3;

public class NotificationViewHolder extends BaseViewHolder<Notification> {
    private NotificationItemViewHolder notificationItemHolder;

    public NotificationViewHolder(Notification data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notification;
    }

    @Override
    public SimpleViewHolder createViewHolder(View view) {
        return new NotificationItemViewHolder(view);
    }


    @Override
    public void bindViewHolder(SimpleViewHolder holder,final int position) {
        notificationItemHolder = (NotificationItemViewHolder) holder;
        if (null != notificationItemHolder && null != data) {
            notificationItemHolder.tvTitleNotifi.setText(data.getTitle().trim());
            notificationItemHolder.tvDescription.setText(Html.fromHtml(data.getContent().trim()));

            // With a URL, the loader shows the default notification drawable while loading and on
            // failure, and onError sets the same drawable again. With an empty or missing URL that
            // drawable is set directly.
            if (!TextUtils.isEmpty(data.getUrl_img())) {

                notificationItemHolder.ivThumbNotifi.setListener(new FAImageView.ImageLoadListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        notificationItemHolder.ivThumbNotifi.setImageResource(R.drawable.bg_default_notification);

                    }

                    @Override
                    public void onStart() {

                    }
                }).setPlaceholderImage2(R.drawable.bg_default_notification)
                        .setFailureImage2(R.drawable.bg_default_notification)
                        .loadImage(data.getUrl_img());

            } else {
                notificationItemHolder.ivThumbNotifi.setImageResource(R.drawable.bg_default_notification);
            }

            // A non-blank chapter name such as "12" becomes "Chap mới: 12". Otherwise the chapter
            // line is set to empty text.
            if (!AppUtils3.isBlank(data.getChapter_name())) {
                notificationItemHolder.tvTitleChap.setText("Chap mới: " + data.getChapter_name());
            } else {
                notificationItemHolder.tvTitleChap.setText("");
            }

            // Status 9 is set once the notification has been opened; others are shown highlighted
            if (data.getStatus() != 9) {
                notificationItemHolder.tvTitleNotifi.setTypeface(notificationItemHolder.tvTitleNotifi.getTypeface(), Typeface.BOLD);
                notificationItemHolder.itemView.setBackgroundColor(notificationItemHolder.getContext().getResources().getColor(R.color.color_line_menu));
            } else {
                notificationItemHolder.tvTitleNotifi.setTypeface(notificationItemHolder.tvTitleNotifi.getTypeface(), Typeface.NORMAL);
                notificationItemHolder.itemView.setBackgroundColor(notificationItemHolder.getContext().getResources().getColor(R.color.white));

            }

            String oldDateFormat = "yyyy-MM-dd HH:mm:ss";
            // The pattern and the updated time go to AppUtils3.formatDate, and its returned string
            // is shown unchanged.
            String dateTime = AppUtils3.formatDate(data.getUpdated_time(), oldDateFormat);

            notificationItemHolder.tvTimeNotifi.setText(dateTime);

            // MainActivity.needsRefresh acts as selection mode here. The checkbox is visible
            // only while it is set, and both listeners check it again when they fire.
            if (MainActivity.needsRefresh) {
                notificationItemHolder.checkNotifi.setVisibility(View.VISIBLE);
            } else {
                notificationItemHolder.checkNotifi.setVisibility(View.GONE);
            }

            // The box mirrors data's selected flag before the listener below is attached, so this
            // restore is not reported through the new listener.
            if (data.isSelected()) {
                notificationItemHolder.checkNotifi.setChecked(true);

            } else {
                notificationItemHolder.checkNotifi.setChecked(false);

            }

            // Only in selection mode does a change copy the checked state into data and post
            // UNSELECTED_NOTIFICATION carrying that data, for both checking and unchecking.
            // Outside that mode the change is ignored.
            notificationItemHolder.checkNotifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (MainActivity.needsRefresh) {
                        if (isChecked) {
                            data.setSelected(true);

                        } else {
                            data.setSelected(false);

                        }
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UNSELECTED_NOTIFICATION, (Object) data));
                    }

                }
            });

            // RecyclerView keeps this holder out of its recycled pool, so its views are not reused
            // for another item.
            notificationItemHolder.setIsRecyclable(false);

            notificationItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In selection mode a tap flips the checkbox, which then fires the
                    // checked-change listener above and posts its event.
                    if (MainActivity.needsRefresh) {
                        if (notificationItemHolder.checkNotifi.isChecked()) {
                            notificationItemHolder.checkNotifi.setChecked(false);
                        } else {
                            notificationItemHolder.checkNotifi.setChecked(true);
                        }

                    } else {
                        // The first tap on an unread item only marks it read: status becomes 9,
                        // the shared counter drops by one, CHANGE_STATUS_NOTIFICATION is posted,
                        // and every row is rebound, which redraws this one in normal style. Only a
                        // tap on an item already read posts OPEN_NOTIFICATION.
                        if (data.getStatus() != 9) {
                            data.setStatus(9);
                            MangaApplication.getInstance().setPosition(MangaApplication.getInstance().getPosition() - 1);
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.CHANGE_STATUS_NOTIFICATION, (Object) data));
                            getAdapter().notifyDataSetChanged();
                        } else {
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.OPEN_NOTIFICATION, (Object) data));

                        }
                    }

                }
            });

            // The padding view appears only on the last row, and only while the shared counter is
            // above 3. For example, with 6 rows, position 5 and a counter of 4 show it, while a
            // counter of 3 or any earlier row hides it.
            if(position == getAdapter().getItemCount() - 1){
                if (MangaApplication.getInstance().getPosition() > 3 ) {
                    notificationItemHolder.viewpading.setVisibility(View.VISIBLE);
                } else {
                    notificationItemHolder.viewpading.setVisibility(View.GONE);
                }
            }else{
                notificationItemHolder.viewpading.setVisibility(View.GONE);
            }


        }
    }

    public class NotificationItemViewHolder extends BaseItemHolder {
        @BindView(R.id.iv_thumb_notifi)
        AutoResizeImageView ivThumbNotifi;
        @BindView(R.id.tv_title_notifi)
        TextView tvTitleNotifi;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_time_notifi)
        TextView tvTimeNotifi;
        @BindView(R.id.tv_title_chap)
        TextView tvTitleChap;
        @BindView(R.id.check_delete_notifi)
        CheckBox checkNotifi;
        @BindView(R.id.view9)
        View viewpading;

        public NotificationItemViewHolder(View itemView) {
            super(itemView);

        }
    }
}
