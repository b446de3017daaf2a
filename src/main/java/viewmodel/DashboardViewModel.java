/*
 * A lifecycle ViewModel that holds no state and adds no methods.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {
}
