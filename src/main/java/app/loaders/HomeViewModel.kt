package app.loaders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.HomeResponse
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.launch

/**
 * The home screen's data: the feed (banners, commercial allies, promotions) from [repository], the
 * load's error and progress, and the greeting name. The feed loads once, when the model is made, and
 * so does the name of a signed-in [user] (a guest has none: the greeting stays "Hola, Invitado").
 */
class HomeViewModel(val repository: HomeRepository, user: FirebaseUser? = null) : ViewModel() {
    val tag = "HomeViewModel"

    val homeData = MutableLiveData<HomeResponse?>()
    val errorMessage = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()
    val userName = MutableLiveData<String?>()

    // The lists and flag HomeFragment observes, taken from a loaded feed (a failed load sends none).
    val bannersLiveData = fromHome { it.banners }
    val commercialAllyLiveData = fromHome { it.commercialAllies }
    val promotionsLiveData = fromHome { it.promotions.filterNotNull() }
    val loadingLiveData: LiveData<Boolean> get() = loading

    init {
        loading.value = true
        viewModelScope.launch { loadHomeData() }
        if (user != null) viewModelScope.launch { loadUserName(user) }
    }

    private fun <T> fromHome(pick: (HomeResponse) -> List<T>): LiveData<List<T>> =
        MediatorLiveData<List<T>>().apply {
            addSource(homeData) { home -> if (home != null) value = pick(home) }
        }
}
