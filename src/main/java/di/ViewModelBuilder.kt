package di

import app.handlers.AppComponent
import app.handlers.ComponentHolder
import app.handlers.FragmentComponent

/**
 * Builds the view-model component (ComponentHolder) for MainActivity's view-model factory
 * (HiltViewModelFactory): each call gives a new holder whose map leads to ChatViewModelProvider.
 */
class ViewModelBuilder(
    private val singletonComponent: AppComponent,
    private val retainedComponent: FragmentComponent,
) : () -> Any {
    override fun invoke(): Any = ComponentHolder(singletonComponent, retainedComponent)
}
