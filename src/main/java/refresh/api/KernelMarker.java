package refresh.api;

/**
 * 内核标识接口，无成员
 */
public interface KernelMarker {
}
