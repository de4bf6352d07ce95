// Stand-in for Jade's IWailaCommonRegistration: where a plugin adds its common providers.
package snownee.jade.api;

public interface IWailaCommonRegistration {
}
