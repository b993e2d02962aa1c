package managers;

/** The app's manager service, bound by ApiServiceProvider's last case. */
public class ManagerService {
}
