/*
 * Plain data holder for one channel, with its id, name, icon, several status strings and a help
 * map, each reachable both as a public field and through a getter and setter pair.
 */
package com.dormetix.xybao.channel.model;

import java.util.Map;

public class ChannelInfo{
    public String boundType;
    public String channelIcon;
    public String channelId;
    public String channelName;
    public String invate;
    public String newUser;
    public String tax;
    /**
     * Raw, untyped Map, so its keys and value types are not checked when compiling; callers have
     * to cast whatever they read from it.
     */
    public Map help;

    /**
     * None of these accessors checks or converts anything; they pass values straight through, so
     * an unset field comes back as null.
     */
    public String getBoundType() {
        return boundType;
    }

    public void setBoundType(String boundType) {
        this.boundType = boundType;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getInvate() {
        return invate;
    }

    public void setInvate(String invate) {
        this.invate = invate;
    }

    public String getNewUser() {
        return newUser;
    }

    public void setNewUser(String newUser) {
        this.newUser = newUser;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public Map getHelp() {
        return help;
    }

    public void setHelp(Map help) {
        this.help = help;
    }
}
