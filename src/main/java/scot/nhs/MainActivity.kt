package scot.nhs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import common.DestinationChangedListener
import databinding.ActivityMainBinding
import scot.nhs.nss.checkin.R

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (application as App).appComponent

        // The nav host is in the layout set above, so this lookup must come after setContentView.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        navController.addOnDestinationChangedListener(DestinationChangedListener(this))

        // These three destinations count as top level, so no Up arrow is shown on them. The
        // fallback returns false, so Up that the graph cannot handle does nothing.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_data_usage, R.id.navigation_onboarding,
                R.id.navigation_home
            ),
            fallbackOnNavigateUpListener = { false })
        setupActionBarWithNavController(navController, appBarConfiguration)
    }


    /**
     * This function is called whenever an action bar's Up affordance is pressed.
     * This method performs Up navigation in your app by using the NavController
     * API to navigate up the navigation hierarchy if possible.
     *
     * @return true if Up navigation completed successfully and this Activity
     * was finished, false otherwise.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Returns false when already at the start of the graph.
        return findNavController(R.id.nav_host_fragment).navigateUp()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
