package unnamed;

public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final NotificationGate notificationGate = new NotificationGate();

    public static ServiceLocator get() {
        return instance;
    }

    public NotificationGate notificationGate() {
        return notificationGate;
    }
}
