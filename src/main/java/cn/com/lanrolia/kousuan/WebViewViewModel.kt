/*
 * Keeps a WebView state Bundle in a ViewModel-held StateFlow: saveState pushes a new Bundle
 * through a coroutine, and restoreState reads whatever was last stored.
 */
package cn.com.lanrolia.kousuan

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WebViewViewModel : ViewModel() {
    private val _webViewState = MutableStateFlow<Bundle?>(null)
    val webViewState: StateFlow<Bundle?> = _webViewState

    // 保存WebView状态
    fun saveState(state: Bundle?) {
        viewModelScope.launch {
            _webViewState.emit(state)
        }
    }

    // 恢复WebView状态
    fun restoreState(): Bundle? {
        // Reads the flow's current value directly, so this is null until a save has completed.
        return _webViewState.value
    }
}
