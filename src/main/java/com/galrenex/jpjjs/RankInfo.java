/*
 * Holds per-rank values: id, enemy total, wave limits, delay and a list.
 */
package com.galrenex.jpjjs;

public class RankInfo {
int id;
int totalEnemy;
int waveMax,waveMin;
int waveDelay;
int[] rpList;
}
