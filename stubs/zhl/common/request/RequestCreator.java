/*
 * Stand-in for zhl.common.request.RequestCreator of the zhl common library, which no registry
 * serves: makes a request from the caller's arguments.
 */
package zhl.common.request;

public abstract class RequestCreator {

    public abstract ApiRequest create(Object... args);
}
