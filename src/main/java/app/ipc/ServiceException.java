package app.ipc;

/** Runtime exception for service failures. */
public final class ServiceException extends RuntimeException {
  /**
   * Unchecked, so callers need not declare it.
   */
  public ServiceException(String message) {
    super(message);
  }
}
