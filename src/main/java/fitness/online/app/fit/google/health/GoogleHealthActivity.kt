package fitness.online.app.fit.google.health

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import fitness.online.app.R
import fitness.online.app.databinding.ActivityGoogleHealthBinding
import fitness.online.app.fit.HealthProvider

/**
 * The Health Connect screen: whether the app reads the user's health data from Health Connect,
 * and a button that opens Health Connect (or its install page) to manage that access. The status
 * is read again each time the screen comes back to the front.
 */
class GoogleHealthActivity : AppCompatActivity() {

    private val provider: HealthProvider = GoogleHealthProvider()
    private lateinit var binding: ActivityGoogleHealthBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.google_health)
        binding.toolbar.setNavigationIcon(R.drawable.ic_actionbar_close)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnAction.setOnClickListener { provider.requestPermissions() }
    }

    override fun onResume() {
        super.onResume()
        val status = provider.getStepsConnectionStatus()
        binding.tvStatus.setText(
            when (status) {
                HealthProvider.ConnectionStatus.CONNECTED -> R.string.google_health_steps_connected
                HealthProvider.ConnectionStatus.NOT_CONNECTED -> R.string.google_health_steps_not_connected
                HealthProvider.ConnectionStatus.NOT_AVAILABLE -> R.string.google_health_not_available
            }
        )
        binding.btnAction.setText(
            if (status == HealthProvider.ConnectionStatus.NOT_AVAILABLE) {
                R.string.google_health_install
            } else {
                R.string.google_health_open
            }
        )
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GoogleHealthActivity::class.java))
        }
    }
}
