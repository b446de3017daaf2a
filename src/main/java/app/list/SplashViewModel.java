/*
 * Opens the Room database through BlockingRoomDatabase.getDatabase, wraps its DAO in a
 * BlockingRepository, and exposes the repository's package-name LiveData.
 */
package app.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.blocking.viewmodel.BlockingRepository;

import com.example.firewall.Database.BlockingRoomDatabase;

import java.util.List;

/**
 * The blocked apps, for the launch screen, the main screen, the list rows and the firewall.
 */
public class SplashViewModel extends AndroidViewModel {
    public final BlockingRepository repository;
    public final LiveData<List<String>> blockedPackages;

    public SplashViewModel(Application application) {
        super(application);
        repository = new BlockingRepository(BlockingRoomDatabase.Companion.getDatabase(application).blockingDao());
        // The same LiveData object as repository.packageNames, so observers of either see the same
        // values.
        blockedPackages = repository.packageNames;
    }
}
