package app.ipc;

/** A base implementation of the server stub side of the service interface. */
public abstract class ServiceStub extends BinderBase implements ServiceInterface {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * A null descriptor is passed to the base class.
   */
  protected ServiceStub() {
    super(null);
  }
}
