package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Initializer that keeps the ViewModel class and how it is created
 */
public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>,
    public val initializer: CreationExtras.() -> T
)
