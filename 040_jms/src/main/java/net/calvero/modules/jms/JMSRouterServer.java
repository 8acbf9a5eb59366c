/*
 * Supplies the default router for a username when properties configure none.
 */
package net.calvero.modules.jms;

public interface JMSRouterServer {
    public JMSRouter getDefaultRouter(String username) throws Exception;
}
