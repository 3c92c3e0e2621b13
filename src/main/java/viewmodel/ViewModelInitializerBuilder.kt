package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

public class ViewModelInitializerBuilder {
    /**
     * Order of addition matters, because the factory keeps the last initializer registered for a
     * class.
     */
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Allows to add initializers for specific ViewModels.
     *
     * @param clazz the class for the ViewModel this initializer creates
     * @param initializer a lambda that takes a [CreationExtras] and returns an initialized
     * ViewModel.
     */
    public fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        // The factory compares clazz.java by equality, so register the exact class that will be
        // requested.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    public fun build(): ViewModelProvider.Factory {
        // toTypedArray copies the list, so initializers added after build() never reach the
        // returned factory.
        return InitializerViewModelFactory( *initializers.toTypedArray())
    }
}
