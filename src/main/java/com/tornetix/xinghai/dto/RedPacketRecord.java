/*
 * Holds one receiver row. Every field is fixed by the constructor except bestLuck, which starts
 * false and can only be switched on afterwards through its setter.
 */
package com.tornetix.xinghai.dto;

/** One receiver of a red packet as RedPacketResultActivity lists it; isSelf marks the user's own row. */
public class RedPacketRecord {

    private String name;
    private String avatarUrl;
    private String time;
    /**
     * The amount is a double, so sums and comparisons of amounts carry floating-point rounding.
     */
    private double amount;
    private boolean isSelf;
    /**
     * Not a constructor argument; a caller marks the best-luck row after the records are built.
     */
    private boolean bestLuck;

    public RedPacketRecord(String name, String avatarUrl, String time, double amount, boolean isSelf) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.time = time;
        this.amount = amount;
        this.isSelf = isSelf;
    }

    public String getName() { return name; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getTime() { return time; }
    public double getAmount() { return amount; }
    public boolean isSelf() { return isSelf; }
    public boolean isBestLuck() { return bestLuck; }
    public void setBestLuck(boolean bestLuck) { this.bestLuck = bestLuck; }
}
