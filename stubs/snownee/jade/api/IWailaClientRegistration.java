// Stand-in for Jade's IWailaClientRegistration: where a plugin adds its client providers.
package snownee.jade.api;

public interface IWailaClientRegistration {
}
