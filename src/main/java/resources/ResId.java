package resources;

import com.jalrolix.manwa.R;

/**
 * Ids inside the base-fragment frame (ViewIds.VIEW_SECOND) and its retry overlay (VIEW_THIRD).
 */
public final class ResId {
	public static final int container = R.id.container;
	public static final int contentView = R.id.contentView;
	public static final int loadingView = R.id.loadingView;
	public static final int progressBar = R.id.progressBar;
	public static final int retryButton = R.id.btn_retry;

	private ResId() {
	}
}
