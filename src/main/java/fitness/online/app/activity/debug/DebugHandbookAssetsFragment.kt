/*
 * A debug screen that deletes stored handbook images or handbook databases and lists the database
 * files currently present. On view creation it sets up the button labels and click handlers, then
 * loads the database list from the injected cleaner. Each clear button opens a confirmation dialog
 * whose positive button passes the matching cleaner method to runCleanup. After databases are
 * cleared the list is reloaded, while clearing images leaves it as it is.
 */
package fitness.online.app.activity.debug

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.databinding.FragmentDebugHandbookAssetsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DebugHandbookAssetsFragment : Hilt_DebugHandbookAssetsFragment(), ToolBarController {

    /**
     * Hilt injects this before the view exists, so every handler below may use it.
     */
    @Inject
    lateinit var cleaner: DebugHandbookAssetsCleaner

    val binding by FragmentViewBindingPropertyDelegate(this, FragmentDebugHandbookAssetsBinding::class)

    override val title = "Ассеты справочника"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs on every view creation, so the list is fetched again whenever the fragment's view
        // is rebuilt.
        loadDatabaseFilesInfo()
    }

    private fun initViews() = with(binding) {
        btnClearImages.text = "Очистить картинки справочника"
        btnClearDatabases.text = "Очистить базы справочника"
        tvHint.text = "Выберите, что очистить"
        tvDatabaseFilesTitle.text = "Доступные базы справочника"

        btnClearImages.setDefaultDebounceOnClickListener {
            showConfirmDialog(
                "Очистить картинки?",
                "Картинки справочника будут удалены",
            ) {
                runCleanup(
                    "Очистка картинок...",
                    cleaner::clearImages,
                    { result -> "Картинки очищены: $result" },
                )
            }
        }
        btnClearDatabases.setDefaultDebounceOnClickListener {
            showConfirmDialog(
                "Очистить базы?",
                "Базы справочника будут удалены",
            ) {
                runCleanup(
                    "Очистка баз...",
                    cleaner::clearDatabases,
                    { result -> "Базы очищены: $result" },
                    ::loadDatabaseFilesInfo,
                )
            }
        }
    }

    private fun loadDatabaseFilesInfo() {
        // The coroutine is tied to the view lifecycle and is cancelled when the view is destroyed,
        // so the binding is not updated after that.
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                cleaner.getDatabaseFilesInfo()
            }.onSuccess { dbFiles ->
                binding.tvDatabaseFilesList.text = if (dbFiles.isEmpty()) {
                    "Базы справочника не найдены"
                } else {
                    // Each file becomes three lines (label, URL, then "fileName - size"), and a
                    // blank line separates one file from the next.
                    dbFiles.joinToString("\n\n") { info ->
                        "${info.label}\n${info.url}\n${info.fileName} - ${info.size}"
                    }
                }
            }.onFailure { throwable ->
                binding.tvDatabaseFilesList.text =
                    "Не удалось загрузить список баз: ${throwable.message.orEmpty()}"
            }
        }
    }

    fun runCleanup(
        status: String,
        action: suspend () -> DebugHandbookAssetsCleaner.ClearResult,
        message: (DebugHandbookAssetsCleaner.ClearResult) -> String,
        afterSuccess: () -> Unit = {},
    ) {
        // Both buttons are disabled, not just the one pressed, so neither kind of cleanup can
        // start while this one runs.
        binding.btnClearImages.isEnabled = false
        binding.btnClearDatabases.isEnabled = false
        binding.tvStatus.text = status
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                action()
            }.onSuccess { result ->
                binding.tvStatus.text = message(result)
                Toast.makeText(requireContext(), "Готово", Toast.LENGTH_SHORT).show()
                // This is called only on success, so a failed database cleanup leaves the old list
                // on screen.
                afterSuccess()
            }.onFailure { throwable ->
                binding.tvStatus.text = "Ошибка: ${throwable.message.orEmpty()}"
                Toast.makeText(requireContext(), "Не удалось очистить ассеты", Toast.LENGTH_SHORT).show()
            }
            // These lines run after either branch, so the buttons come back after success and
            // after failure alike.
            binding.btnClearImages.isEnabled = true
            binding.btnClearDatabases.isEnabled = true
        }
    }

    fun showConfirmDialog(
        title: String,
        message: String,
        action: () -> Unit,
    ) {
        // The negative button has no listener and only dismisses the dialog, so the action runs
        // only on a positive click.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("Отмена", null)
            .setPositiveButton("Очистить") { _, _ -> action() }
            .show()
    }
}
