package profiling

import androidx.profileinstaller.ProfileInstaller
import java.io.Serializable

/**
 * Profileinstaller's [ProfileInstaller.DiagnosticsCallback] under the names the merged class implements, so
 * an implementation can be handed to [ProfileInstaller.writeProfile].
 */
interface InstallDiagnostics : ProfileInstaller.DiagnosticsCallback {
    fun onInstallResult(code: Int, data: Serializable?)

    fun onDiagnosticCompressed()

    override fun onResultReceived(code: Int, data: Any?) = onInstallResult(code, data as? Serializable)

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) onDiagnosticCompressed()
    }
}
