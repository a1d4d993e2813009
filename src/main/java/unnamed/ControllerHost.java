package unnamed;

/** The activity that hosts a controller; the controller keeps it as its host listener. */
public interface ControllerHost {
}
