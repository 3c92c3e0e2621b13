package resources;

/**
 * Base class whose constructor runs the subclass's initialize() as part of construction.
 */
public abstract class DeferredInitView {
	
	public DeferredInitView() {
		// This runs before any subclass field initializer or constructor body, so subclass fields
		// still hold their default values inside initialize().
		initialize();
	}
	
	public abstract void initialize();
	
}
