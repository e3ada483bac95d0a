/*
 * Draws and handles one rectangular on-screen button, identified by an id, across the game's
 * menus, equipment screen, level select, shop, sign-in and in-level panels. Each frame drawButton
 * queues the right images through Tools. It reads shared state held in UI, Data, Rank, Sound and
 * Message. Touch handling runs pressedEvent on touch-down, which sets status to pressed, and then
 * releasedEvent on touch-up. releasedEvent runs the id's action, such as a screen change through
 * Engine.toNextStatus, a purchase or a sound toggle, and on most paths ends by resetting status.
 * getButtonId hit-tests a point against the rectangle so the caller can route the touch to the
 * matching button.
 */
package com.galrenex.jpjjs;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class Button {
    /**
     * Top-left corner in screen pixels. The constructor narrows int arguments to short, so values
     * outside the short range wrap.
     */
    short x, y;
    /**
     * Width and height of the touch rectangle. They are also halved to find the centre at which
     * most images are drawn.
     */
    short w, h;
    /**
     * Selects both the artwork in drawButton and the action in releasedEvent. It is cast to byte
     * when returned from getButtonId, so ids must stay within byte range.
     */
    short id;
    /**
     * Holds ST_NORMAL or ST_PRESSED and picks between the normal and pressed image of each button.
     */
    byte status;
    /**
     * A hidden button draws nothing, ignores touch events and never matches in getButtonId.
     */
    boolean visible;
    /**
     * While set, pressedEvent, moveEvent and releasedEvent return at once, so the button shows but
     * cannot be used.
     */
    boolean isHold;
    boolean isActivate;
    /**
     * Shared by every Button. Each drawButton call on any button lowers it by one until it stops
     * at zero, starting from 4.
     */
    static byte delay = 4;

    /**
     * In this class status only moves between ST_NORMAL and ST_PRESSED.
     */
    public static final byte ST_NORMAL = 0x00;
    public static final byte ST_PRESSED = 0x01;
    public static final byte ST_FREEZE = 0x02;
    /*****主菜单按钮id****/
    public static final byte MENUSTART = 0x33;
    public static final byte MENUACH = 0x34;
    public static final byte MENUSOUND = 0x35;
    public static final byte MENUHELP = 0x36;
    public static final byte MENUQUIT = 0x37;
    public static final byte MENUMORE = 0x3b;
    public static final byte MENUABOUT = 0x3A;
    public static final byte HELPBACK = 0x38;
    public static final byte GETNOW = 0x39;
    /****签到id***/
    public static final byte LOGINFIRSTGET = 0x2D;
    public static final byte LOGINSECONDGET = 0x2E;
    public static final byte LOGINTHIRDGET = 0x2F;
    public static final byte LOGINFORTHGET = 0x30;
    public static final byte LOGINFIFTHGET = 0x31;
    public static final byte LOGINRETURN = 0x32;
    /****关卡按钮id***/
    public static final byte SMALLRANK1 = 0x01;
    public static final byte SMALLRANK2 = 0x02;
    public static final byte SMALLRANK3 = 0x03;
    public static final byte SMALLRANK4 = 0x04;
    public static final byte SMALLRANK5 = 0x05;
    public static final byte SMALLRANK6 = 0x06;
    public static final byte SMALLRANK7 = 0x07;
    public static final byte SMALLRANK8 = 0x08;
    public static final byte SMALLRANK9 = 0x09;
    public static final byte SMALLRANK10 = 0x0A;
    public static final byte SMALLRANKBACK = 0x0B;
    /*******装备界面id***/
    public static final byte MAINWEAPON = 0x0C;
    public static final byte HANDWEAPON = 0x0D;
    public static final byte BOMB = 0x0E;
    public static final byte ARMOR = 0x0F;
    public static final byte EQUIP = 0x10;
    public static final byte BUY = 0x11;
    public static final byte GOTORANK = 18;
    public static final byte TOSELECTRANK = 19;
    public static final byte TRYAGAIN = 20;
    public static final byte WEAPONSHOP = 21;
    public static final byte AMMUNITIONRESUPPLYING = 22;
    public static final byte RANKTOSELECTRANK = 23;
    public static final byte NEXTRANK = 24;
    public static final byte CONTINUEGAME = 25;
    public static final byte TOMENU = 26;
    /****设置界面按钮***/
    public static final byte SOUND = 27;
    public static final byte RETURN = 28;
    public static final byte FIRSTBUY = 29;
    public static final byte SECONDBUY = 30;
    public static final byte THIRDBUY = 31;
    public static final byte ACHRETURN = 32;

    /**
     * Achievement touch ids 33 to 36 map to UI.achTouchIndex 0 to 3 by subtracting FIRSTACHTOUCH,
     * so they must stay consecutive.
     */
    public static final byte FIRSTACHTOUCH = 33;
    public static final byte SECONDACHTOUCH = 34;
    public static final byte THIRDACHTOUCH = 35;
    public static final byte FORTHACHTOUCH = 36;
    /**
     * Shop slot ids 38 to 42 must stay consecutive, because id - SHOPFIRSTTOUCH gives the visible
     * slot 0 to 4. SHOPRETURN uses 37, just below them.
     */
    public static final byte SHOPFIRSTTOUCH = 38;
    public static final byte SHOPSECONDTOUCH = 39;
    public static final byte SHOPTHIRDTOUCH = 40;
    public static final byte SHOPFORTHTOUCH = 41;
    public static final byte SHOPFIFTHTOUCH = 42;
    public static final byte SHOPBUY = 43;
    public static final byte SHOPRETURN = 37;
    public static final byte WEAPONTOSHOP = 44;

    /**
     * Starts visible, not held and in the normal state. Coordinates and size are narrowed to
     * short.
     */
    public Button(int id, int x, int y, int w, int h) {
        this.id = (short) id;
        this.x = (short) x;
        this.y = (short) y;
        this.w = (short) w;
        this.h = (short) h;
        this.visible = true;
        isHold = false;
        status = ST_NORMAL;
    }

    /**
     * Queues this button's images at layer lev, or at an offset of it for some ids. It chooses
     * images from the id, from status and from live game state, so the same button can change look
     * or disappear from frame to frame. Ids with no case draw nothing.
     */
    void drawButton(int lev) {
        // This runs before the visibility check, so hidden buttons also count delay down.
        if (delay > 0) delay--;
        if (!visible) return;
        // Most cases anchor with flag 12 at the centre (x + w / 2, y + h / 2). When pressed they
        // call Tools.setScale with 110, 110 around that centre before queuing the pressed image,
        // which usually has the index one above the normal one.
        switch (id) {
            // Main menu buttons test status != ST_PRESSED, where the other cases test ==. With
            // only two states in use the result is the same.
            case MENUSTART:
                if (status != ST_PRESSED) {
                    Tools.addImage(2, 18, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, 19, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case MENUACH:
                if (status != ST_PRESSED) {
                    Tools.addImage(2, 20, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, 21, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case MENUSOUND:
                if (status != ST_PRESSED) {
                    // The sound button's picture follows Sound.isPlayBG, with one pair of images
                    // for on and one for off, each with a pressed variant.
                    Tools.addImage(2, Sound.isPlayBG ? 22 : 24, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, Sound.isPlayBG ? 23 : 25, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case MENUHELP:
                if (status != ST_PRESSED) {
                    Tools.addImage(2, 26, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, 27, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case MENUMORE:
                if (status != ST_PRESSED) {
                    Tools.addImage(2, 40, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, 41, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case MENUABOUT:
                if (status != ST_PRESSED) {
                    Tools.addImage(2, 32, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, 39, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case MENUQUIT:
                if (status != ST_PRESSED) {
                    Tools.addImage(2, 28, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(2, 29, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            // Drawn at layer UI.rankScore.length + lev + 1, which puts it above the level buttons.
            // For example, with 5 score rows and lev 3 it lands on layer 9.
            case SMALLRANKBACK:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                }
                Tools.addImage(9, status == ST_PRESSED ? 21 : 20, x + w / 2, y + h / 2, (byte) 12, (byte) 0, UI.rankScore.length + lev + 1);
                break;
            // The score decides the look. A positive score draws image 6 plus the level number,
            // zero draws image 7 with animation, and a negative score draws image 8. A negative
            // score also gets no pressed scaling, because releasedEvent refuses to open that
            // level.
            case SMALLRANK1:
            case SMALLRANK2:
            case SMALLRANK3:
            case SMALLRANK4:
            case SMALLRANK5:
            case SMALLRANK6:
            case SMALLRANK7:
            case SMALLRANK8:
            case SMALLRANK9:
            case SMALLRANK10:
                if (UI.rankScore[UI.bigRankIndex][id - 1] >= 0 && status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                }
                Tools.addImage(9, (UI.rankScore[UI.bigRankIndex][id - 1] > 0) ? 6 : (UI.rankScore[UI.bigRankIndex][id - 1] < 0 ? 8 : 7), x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                if (UI.rankScore[UI.bigRankIndex][id - 1] == 0) {
                    // gameTime % 4 / 2 is 0 for remainders 0 and 1 and 1 for 2 and 3, so the
                    // overlay shows for two ticks and hides for two.
                    if (GCanvas.gameTime % 4 / 2 == 0)
                        Tools.addImage(9, 22, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                    // This image bobs from the button's top edge. gameTime % 10 / 2 steps through
                    // 0 to 4, giving offsets 0, 9, 18, 27 and 36; at gameTime 17 the remainder 7
                    // gives 3, so the offset is 27.
                    Tools.addImage(9, 11, x + w / 2, y + GCanvas.gameTime % 10 / 2 * 9, (byte) 12, (byte) 0, lev);
                }
                // Levels with a positive score show their id as a number through Tools.addNum,
                // drawn after a setScale call at the centre.
                if (UI.rankScore[UI.bigRankIndex][id - 1] > 0) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addNum(id, 9, 1, x + w / 2, y + h / 2, 10, 0, (byte) 12, lev);
                }
                break;
            // The four category tabs anchor at the bottom-left corner (x, y + h) with flag 2. The
            // tab whose index equals UI.equipIndex gets the highlighted image.
            case MAINWEAPON:
                Tools.addImage(10, UI.equipIndex == 0 ? 4 : 5, x, y + h, (byte) 2, (byte) 0, lev);
                break;
            case HANDWEAPON:
                Tools.addImage(10, UI.equipIndex == 1 ? 6 : 7, x, y + h, (byte) 2, (byte) 0, lev);
                break;
            case BOMB:
                Tools.addImage(10, UI.equipIndex == 2 ? 8 : 9, x, y + h, (byte) 2, (byte) 0, lev);
                break;
            case ARMOR:
                Tools.addImage(10, UI.equipIndex == 3 ? 10 : 11, x, y + h, (byte) 2, (byte) 0, lev);
                break;
            // The image is 40 for a bought item and 38 for one not yet bought, and pressing adds
            // one, giving 41 or 39. With an equipIndex outside 0 to 3 it keeps 40.
            case EQUIP:
                int imgIndex = 40;
                // an item that is already equipped shows no equip button
                switch (UI.equipIndex) {
                    case 0:
                        if (!Data.mainGuns[UI.gunIndex].isEquip) {
                            imgIndex = Data.mainGuns[UI.gunIndex].isBuy ? 40 : 38;
                        } else return;
                        break;
                    case 1:
                        if (!Data.handGuns[UI.gunIndex].isEquip) {
                            imgIndex = Data.handGuns[UI.gunIndex].isBuy ? 40 : 38;
                        } else return;
                        break;
                    case 2:
                        if (!Data.bomb[UI.gunIndex].isEquip) {
                            imgIndex = Data.bomb[UI.gunIndex].isBuy ? 40 : 38;
                        } else return;
                        break;
                    case 3:
                        if (!Data.armor[UI.gunIndex].isEquip) {
                            imgIndex = Data.armor[UI.gunIndex].isBuy ? 40 : 38;
                        } else return;
                        break;
                }
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    imgIndex++;
                    Tools.addImage(10, imgIndex, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else
                    Tools.addImage(10, imgIndex, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                break;
            case BUY:
                // the button is hidden while there is nothing to refill for the selected item
                switch (UI.equipIndex) {
                    case 0:
                        if (!Data.mainGuns[UI.gunIndex].isBuy || Rank.maxBullet)
                            return;
                        break;
                    case 1:
                        return;
                    case 2:
                        if (!Data.bomb[UI.gunIndex].isBuy)
                            return;
                        break;
                    case 3:
                        if (!Data.armor[UI.gunIndex].isBuy || Rank.repairArmor)
                            return;
                        break;
                }
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(10, 73, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else
                    Tools.addImage(10, 72, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                break;
            case GOTORANK:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                }
                Tools.addImage(10, 28, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                break;
            case TOSELECTRANK:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    // Drawn 20 layers above lev, and WEAPONTOSHOP does the same, so these buttons
                    // sit above the other images queued at lev.
                    Tools.addImage(10, 75, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev + 20);
                } else
                    Tools.addImage(10, 74, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev + 20);
                break;
            case TRYAGAIN:
                // These three in-level buttons are drawn at their top-left corner with anchor 0
                // and one layer below lev.
                Tools.addImage(11, status == ST_PRESSED ? 8 : 7, x, y, (byte) 0, (byte) 0, lev - 1);
                break;
            case WEAPONSHOP:
                Tools.addImage(11, status == ST_PRESSED ? 10 : 9, x, y, (byte) 0, (byte) 0, lev - 1);
                break;
            case AMMUNITIONRESUPPLYING:
                // Blinks when ammunition is not maxed and either the primary gun holds under half
                // its carry capacity or the armor is under half its full defence. For example,
                // carryNum 120 with bulletNum 50 is below 60, so it blinks. The alpha cycles
                // through Rank.alfa by gameTime, plus 50.
                if (!Rank.maxBullet && (Data.mainGuns[Rank.gunId_primary].bulletNum < Data.mainGuns[Rank.gunId_primary].carryNum / 2 ||
                        Rank.armor.defence < Rank.armor.addDefence / 2))
                    Tools.setAlpha(Rank.alfa[GCanvas.gameTime % Rank.alfa.length] + 50);
                Tools.addImage(11, status == ST_PRESSED ? 12 : 11, x, y, (byte) 0, (byte) 0, lev - 1);
                break;
            case RANKTOSELECTRANK:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                }
                Tools.addImage(11, status == ST_PRESSED ? 21 : 20, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                break;
            case NEXTRANK:
                // Hidden once Rank.gameRank reaches 49. releasedEvent uses the same limit, so the
                // button then neither draws nor acts.
                if (Rank.gameRank < 49) {
                    if (status == ST_PRESSED) {
                        Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                                110);
                    }
                    Tools.addImage(11, (status == ST_PRESSED) ? 23 : 22, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);

                    if (status == ST_PRESSED) {
                        Tools.setScale(468, 298, 110,
                                110);
                    }
                    // Shows the next level as two one-based numbers at fixed screen positions. At
                    // gameRank 23 the next index is 24, giving 24 / 10 + 1 = 3 and 24 % 10 + 1 =
                    // 5, with image 16 drawn between them.
                    Tools.addNum((Rank.gameRank + 1) / 10 + 1, 11, 16, 468, 298, 11, 0, (byte) 12, lev);
                    if (status == ST_PRESSED) {
                        Tools.setScale(485, 299, 110,
                                110);
                    }
                    Tools.addImage(11, 16, 485.0F, 299.0F, 0xb4, 0, 18, 13, (byte) 12, (byte) 0, lev);
                    if (status == ST_PRESSED) {
                        Tools.setScale(505, 298, 110,
                                110);
                    }
                    Tools.addNum((Rank.gameRank + 1) % 10 + 1, 11, 16, 505, 298, 11, 0, (byte) 12, lev);
                }
                break;
            case CONTINUEGAME:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(5, 2, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else
                    Tools.addImage(5, 1, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                break;
            case TOMENU:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(11, 25, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else
                    Tools.addImage(11, 24, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                break;
            // Like MENUSOUND, the image pair follows Sound.isPlayBG.
            case SOUND:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(11, Sound.isPlayBG ? 27 : 29, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(11, Sound.isPlayBG ? 26 : 28, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case RETURN:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(11, 31, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(11, 30, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            // Hidden while Rank.maxBullet is set, matching the guard in releasedEvent.
            case FIRSTBUY:
                if (!Rank.maxBullet) {
                    if (status == ST_PRESSED) {
                        Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                                110);
                        Tools.addImage(11, 38, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                    } else {
                        Tools.addImage(11, 37, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                    }
                }
                break;
            case SECONDBUY:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(11, 38, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(11, 37, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case THIRDBUY:
                // Hidden while Rank.repairArmor is set, matching the guard in releasedEvent.
                if (!Rank.repairArmor) {
                    if (status == ST_PRESSED) {
                        Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                                110);
                        Tools.addImage(11, 38, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                    } else {
                        Tools.addImage(11, 37, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                    }
                }
                break;
            case ACHRETURN:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(14, 8, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(14, 7, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case SHOPBUY:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(13, 14, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(13, 13, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case SHOPRETURN:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(13, 7, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(13, 6, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case LOGINRETURN:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(15, 13, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(15, 12, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case WEAPONTOSHOP:
                // Shown only while Message.me.canSendAgian(Message.OPENRANK) is false, the same
                // condition that lets releasedEvent act.
                if (!Message.me.canSendAgian(Message.OPENRANK)) {
                    if (status == ST_PRESSED) {
                        Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                                110);
                        Tools.addImage(10, 71, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev + 20);
                    } else
                        Tools.addImage(10, 70, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev + 20);

                }
                break;
            case GETNOW:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(17, 15, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(17, 14, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
            case HELPBACK:
                if (status == ST_PRESSED) {
                    Tools.setScale(this.x + this.w / 2, this.y + this.h / 2, 110,
                            110);
                    Tools.addImage(16, 2, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                } else {
                    Tools.addImage(16, 1, x + w / 2, y + h / 2, (byte) 12, (byte) 0, lev);
                }
                break;
        }
    }

    /**
     * Marks the button pressed so the next drawButton shows the pressed image. The id is logged
     * under tag "zx". Nothing happens while hidden or held.
     */
    void pressedEvent(int pointID, int px, int py) {
        if (!visible || isHold) return;
        Log.i("zx", "buttonId:" + id);
        status = ST_PRESSED;
    }

    /**
     * Has no effect beyond the guard, so dragging off the button does not cancel the press.
     */
    void moveEvent(int pointID, int px, int py) {
        if (!visible || isHold) return;
    }

    /**
     * Runs the action for this id on touch-up, then resets status at the end. Some branches return
     * early and set status themselves, and the second-tap shop purchase returns without resetting
     * it.
     */
    void releasedEvent(int pointID, int px, int py) {
        if (!visible || isHold) return;
        switch (id) {
            // Id 0 has no named constant. It acts only once UI.OpenIndex reaches 60, then switches
            // to status 2 if UI.haveGet is set and to 19 otherwise.
            case 0:
                if (UI.OpenIndex >= 60) {
                    GCanvas.sound.playMusicFromSoundPool(2);
                    if (UI.haveGet == true) {
                        Engine.toNextStatus((byte) 2);
                    } else Engine.toNextStatus((byte) 19);
                }
                break;
            case MENUSTART:
                GCanvas.sound.playMusicFromSoundPool(2);
                Engine.toNextStatus((byte) 3);
                break;
            case SHOPBUY:
                // Buys the selected slot shifted by the scroll offset UI.payIndex. For example,
                // payIndex 2 with shopTouchIndex 1 buys payMoney[3], which needs at least 4
                // entries. Nothing happens while no slot is selected (-1).
                if (UI.shopTouchIndex > -1 && UI.shopTouchIndex + UI.payIndex < UI.payMoney.length) {
                    UI.shopBuy(UI.payMoney[UI.payIndex + UI.shopTouchIndex]);
                }
                break;
            case SHOPRETURN:
                if (GCanvas.lastStatus == GCanvas.ST_WEAPON)
                    Engine.toNextStatus((byte) 17);
                else Engine.toNextStatus((byte) 21);
                GCanvas.sound.playMusicFromSoundPool(67);
                break;
            // The first tap on a slot selects it, and a second tap on the already selected slot
            // buys it. For example, id 40 is slot 2, and with payIndex 1 it needs payMoney.length
            // above 3.
            case SHOPFIRSTTOUCH:
            case SHOPSECONDTOUCH:
            case SHOPTHIRDTOUCH:
            case SHOPFORTHTOUCH:
            case SHOPFIFTHTOUCH:
                if ((id - SHOPFIRSTTOUCH + UI.payIndex) < UI.payMoney.length) {
                    // The purchase path returns before the final status reset.
                    if (UI.shopTouchIndex == (id - SHOPFIRSTTOUCH)) {
                        UI.shopBuy(UI.payMoney[UI.payIndex + UI.shopTouchIndex]);
                        GCanvas.sound.playMusicFromSoundPool(63);
                        return;
                    }
                    UI.shopTouchIndex = id - SHOPFIRSTTOUCH;
                    // The selection click only plays when fewer than six pay entries exist.
                    if (UI.payMoney.length < 6)
                        GCanvas.sound.playMusicFromSoundPool(64);

                }

                break;
            case ACHRETURN:
                Engine.toNextStatus((byte) 15);
                GCanvas.sound.playMusicFromSoundPool(67);
                break;
            case SMALLRANK1:
            case SMALLRANK2:
            case SMALLRANK3:
            case SMALLRANK4:
            case SMALLRANK5:
            case SMALLRANK6:
            case SMALLRANK7:
            case SMALLRANK8:
            case SMALLRANK9:
            case SMALLRANK10:
                // Only levels with a non-negative score can be entered. Others show "Level not yet
                // open!".
                if (UI.rankScore[UI.bigRankIndex][id - 1] >= 0) {
                    // Builds the flat level index from group and column: bigRankIndex 2 with id 4
                    // gives 2 * 10 + 4 - 1 = 23.
                    Rank.gameRank = UI.bigRankIndex * 10 + id - 1;
                    Engine.toNextStatus((byte) 5);
                    GCanvas.sound.playMusicFromSoundPool(63);
                } else
                    GCanvas.setInfo(new String[]{"关卡尚未开启！"});
                break;
            case SMALLRANKBACK:
                Engine.toNextStatus((byte) 4);
                GCanvas.sound.playMusicFromSoundPool(67);
                break;
            case MAINWEAPON:
                UI.equipIndex = 0;
                // Switching category also resets both the current and last selected index to
                // whatever Engine.getGunIndex returns for that category's array.
                UI.lastGunIndex = UI.gunIndex = Engine.getGunIndex(Data.mainGuns);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case HANDWEAPON:
                UI.equipIndex = 1;
                UI.lastGunIndex = UI.gunIndex = Engine.getGunIndex(Data.handGuns);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case BOMB:
                UI.equipIndex = 2;
                UI.lastGunIndex = UI.gunIndex = Engine.getGunIndex(Data.bomb);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case ARMOR:
                // Armor uses Engine.getArmorIndex instead. equipIndex is set after the lookup
                // here, which does not matter because the lookup takes the array directly.
                UI.lastGunIndex = UI.gunIndex = Engine.getArmorIndex(Data.armor);
                GCanvas.sound.playMusicFromSoundPool(64);
                UI.equipIndex = 3;
                break;
            // Each category follows the same order. An already equipped item resets status and
            // returns. An unbought item is bought if Rank.money covers its price, with "Not enough
            // gold!" otherwise. A bought item becomes the equipped one.
            case EQUIP:
                switch (UI.equipIndex) {
                    case 0:
                        if (Data.mainGuns[UI.gunIndex].isEquip) {
                            status = ST_NORMAL;
                            return;
                        } else if (!Data.mainGuns[UI.gunIndex].isBuy) {
                            // Buying only marks the item bought and takes the price; it does not
                            // equip it, so a second release is needed to equip.
                            if (Rank.money < Data.mainGuns[UI.gunIndex].price) {
                                GCanvas.setInfo(new String[]{"金币不足！"});
                            } else {
                                Data.mainGuns[UI.gunIndex].isBuy = true;
                                // Achievement slot 10 stores the count of main guns owned,
                                // recomputed after the purchase flag is set so the new gun is
                                // counted. Slots 11 and 12 do the same for hand guns and armor.
                                Data.ach[10].value = Engine.getMainGunNum();
                                Rank.money -= Data.mainGuns[UI.gunIndex].price;
                                // During the tutorial, each step runs once: teachEvent[0] still at
                                // 0 means the buy step is pending, and it is then completed and
                                // the next step shown.
                                if (Engine.isTeach && Engine.teachEvent[0] == 0) {
                                    Engine.teachFinished(0, 1);
                                    Engine.toTeach(1);
                                }
                            }
                            break;
                        } else {
                            GCanvas.sound.playMusicFromSoundPool(64);
                            if (Data.mainGuns[UI.gunIndex].isBuy) {
                                // The lookup runs before the selected item is flagged, so it works
                                // on the old equipment state. The item it returns is cleared, then
                                // the selected one is marked, leaving one equipped main gun.
                                Data.mainGuns[Engine.getGunIndex(Data.mainGuns)].isEquip = false;
                                Data.mainGuns[UI.gunIndex].isEquip = true;
                                if (Engine.isTeach && Engine.teachEvent[1] == 0) {
                                    Engine.teachFinished(1, 2);
                                    Engine.toTeach(2);
                                }

                            } else
                                GCanvas.setInfo(new String[]{"请先购买！"});
                        }
                        break;
                    case 1:
                        if (Data.handGuns[UI.gunIndex].isEquip) {
                            status = ST_NORMAL;
                            return;
                        } else if (!Data.handGuns[UI.gunIndex].isBuy) {
                            if (Rank.money < Data.handGuns[UI.gunIndex].price) {
                                GCanvas.setInfo(new String[]{"金币不足！"});
                            } else {
                                Data.handGuns[UI.gunIndex].isBuy = true;
                                Data.ach[11].value = Engine.getHandGunNum();
                                Rank.money -= Data.handGuns[UI.gunIndex].price;
                            }
                        } else {
                            GCanvas.sound.playMusicFromSoundPool(64);
                            if (Data.handGuns[UI.gunIndex].isBuy) {
                                Data.handGuns[Engine.getGunIndex(Data.handGuns)].isEquip = false;
                                Data.handGuns[UI.gunIndex].isEquip = true;
                            } else
                                GCanvas.setInfo(new String[]{"请先购买！"});
                        }
                        break;
                    case 2:
                        if (Data.bomb[UI.gunIndex].isEquip) {
                            status = ST_NORMAL;
                            return;
                        } else if (!Data.bomb[UI.gunIndex].isBuy) {
                            if (Rank.money < Data.bomb[UI.gunIndex].price) {
                                GCanvas.setInfo(new String[]{"金币不足！"});
                            } else {
                                Data.bomb[UI.gunIndex].isBuy = true;
                                Rank.money -= Data.bomb[UI.gunIndex].price;
                            }
                        } else {
                            GCanvas.sound.playMusicFromSoundPool(64);
                            if (Data.bomb[UI.gunIndex].isBuy) {
                                Data.bomb[Engine.getGunIndex(Data.bomb)].isEquip = false;
                                Data.bomb[UI.gunIndex].isEquip = true;
                            } else
                                GCanvas.setInfo(new String[]{"请先购买！"});
                        }
                        break;
                    case 3:
                        if (Data.armor[UI.gunIndex].isEquip) {
                            status = ST_NORMAL;
                            return;
                        } else if (!Data.armor[UI.gunIndex].isBuy) {
                            if (Rank.money < Data.armor[UI.gunIndex].price) {
                                GCanvas.setInfo(new String[]{"金币不足！"});
                            } else {
                                Data.armor[UI.gunIndex].isBuy = true;
                                Data.ach[12].value = Engine.getArmorNum();
                                Rank.money -= Data.armor[UI.gunIndex].price;
                            }
                        } else {
                            if (Data.armor[UI.gunIndex].isBuy) {
                                // Armor swaps the equipped flag the same way but looks the current
                                // one up with getArmorIndex and plays sound 74.
                                Data.armor[Engine.getArmorIndex(Data.armor)].isEquip = false;
                                Data.armor[UI.gunIndex].isEquip = true;
                                GCanvas.sound.playMusicFromSoundPool(74);
                            } else {
                                GCanvas.setInfo(new String[]{"请先购买！"});
                                GCanvas.sound.playMusicFromSoundPool(64);
                            }
                        }
                        break;
                }
                // Every category path that reaches the end of the switch plays sound 64 here.
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            // Refills the item selected on the equipment screen. The rules match the visibility
            // rules in drawButton, so a hidden case resets status and returns.
            case BUY:
                switch (UI.equipIndex) {
                    case 0:
                        if (Data.mainGuns[UI.gunIndex].isBuy && !Rank.maxBullet) {
                            GCanvas.sound.playMusicFromSoundPool(64);
                            if (Rank.money < Data.mainGuns[UI.gunIndex].addBulletPirce) {
                                GCanvas.setInfo(new String[]{"金币不足！"});
                            } else {
                                // A gun already at or above its carry capacity shows "Limit
                                // reached!" and charges nothing.
                                if (Data.mainGuns[UI.gunIndex].bulletNum >= Data.mainGuns[UI.gunIndex].carryNum) {
                                    status = ST_NORMAL;
                                    GCanvas.setInfo(new String[]{"已到达上限！"});
                                    return;
                                }
                                // The gun gains addBulletNum for the full refill price and is then
                                // clamped. For example, carryNum 100, bulletNum 90 and
                                // addBulletNum 30 gives 120, clamped to 100.
                                Data.mainGuns[UI.gunIndex].bulletNum += Data.mainGuns[UI.gunIndex].addBulletNum;
                                Rank.money -= Data.mainGuns[UI.gunIndex].addBulletPirce;
                                Data.mainGuns[UI.gunIndex].bulletNum = Math.min(Data.mainGuns[UI.gunIndex].bulletNum,
                                        Data.mainGuns[UI.gunIndex].carryNum);
                                if (Engine.isTeach && Engine.teachEvent[2] == 0) {
                                    Engine.teachFinished(2, 3);
                                    Engine.toTeach(3);
                                }
                            }
                        } else {
                            status = ST_NORMAL;
                            return;
                        }
                        break;
                    case 1:
                        status = ST_NORMAL;
                        return;
                    case 2:
                        if (!Data.bomb[UI.gunIndex].isBuy) {
                            status = ST_NORMAL;
                            return;
                        }
                        GCanvas.sound.playMusicFromSoundPool(64);
                        // Bombs are not bought with coins here. When below capacity, the refill is
                        // handed to Message.me.toSendState with Message.BOMBTEN.
                        if (Data.bomb[UI.gunIndex].bulletNum >= Data.bomb[UI.gunIndex].carryNum) {
                            status = ST_NORMAL;
                            GCanvas.setInfo(new String[]{"已到达上限！"});
                            return;
                        }
                        Message.me.toSendState(Message.BOMBTEN);
                        break;
                    case 3:
                        if (!Data.armor[UI.gunIndex].isBuy || Rank.repairArmor) {
                            status = ST_NORMAL;
                            return;
                        }
                        // The cost of missing defence is addPrice / addDefence per point, using
                        // integer division first. For example, addPrice 200, addDefence 100 and
                        // defence 40 give 2 * 60 = 120, and addPrice 90 with addDefence 100 gives
                        // 0 per point.
                        if (Rank.money < Data.armor[UI.gunIndex].addPrice / Data.armor[UI.gunIndex].addDefence * (
                                Data.armor[UI.gunIndex].addDefence - Data.armor[UI.gunIndex].defence)) {
                            GCanvas.setInfo(new String[]{"金币不足！"});
                            GCanvas.sound.playMusicFromSoundPool(64);
                            break;
                        }
                        if (Data.armor[UI.gunIndex].defence >= Data.armor[UI.gunIndex].addDefence) {
                            GCanvas.sound.playMusicFromSoundPool(64);
                            status = ST_NORMAL;
                            GCanvas.setInfo(new String[]{"已到达上限！"});
                            return;
                        }
                        Log.i("zx", "what a fuck  day!");
                        GCanvas.sound.playMusicFromSoundPool(74);
                        // Restores defence to the full addDefence value and takes UI.fixArmorPrice
                        // from Rank.money.
                        Data.armor[UI.gunIndex].defence = Data.armor[UI.gunIndex].addDefence;
                        Rank.money -= UI.fixArmorPrice;
                        break;
                }
                break;
            case GOTORANK:
                // Completes tutorial step 3 only while the tutorial runs and the step is still
                // open.
                if (Engine.teachEvent[3] == 0 && Engine.isTeach) {
                    Engine.teachFinished(3, 4);

                }
                // Goes to status 26 when column 1 of group 0 has a score above -1 and Message
                // allows sending OPENRANK again. Otherwise it goes to status 7.
                if (UI.rankScore[0][1] > -1 && Message.me.canSendAgian(Message.OPENRANK))
                    Engine.toNextStatus((byte) 26);
                else
                    Engine.toNextStatus((byte) 7);
                GCanvas.sound.playMusicFromSoundPool(63);
                break;
            case TOSELECTRANK:
                Engine.toNextStatus((byte) 6);
                GCanvas.sound.playMusicFromSoundPool(67);
                break;
            case TRYAGAIN:
                Engine.toNextStatus((byte) 8);
                GCanvas.sound.playMusicFromSoundPool(63);
                break;
            case WEAPONSHOP:
                // With Rank.status 3, the level index moves on one before the shop opens, but
                // never beyond 49.
                if (Rank.status == 3 && Rank.gameRank < 49)
                    Rank.gameRank++;
                Engine.toNextStatus((byte) 13);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case AMMUNITIONRESUPPLYING:
                // The refill itself happens in Rank.initAr; this button only triggers it.
                Rank.initAr();
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case NEXTRANK:
                // Moves to the next level index and restarts the level flow with status 8. At 49
                // nothing happens, matching the hidden image.
                if (Rank.gameRank < 49) {
                    if (Rank.gameRank < 49)
                        Rank.gameRank++;
                    Engine.toNextStatus((byte) 8);
                    GCanvas.sound.playMusicFromSoundPool(63);
                }
                break;
            case RANKTOSELECTRANK:
                Engine.toNextStatus((byte) 9);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case CONTINUEGAME:
                Engine.toNextStatus((byte) 11);
                GCanvas.sound.playMusicFromSoundPool(63);
                break;
            case TOMENU:
                Engine.toNextStatus((byte) 12);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case SOUND:
                // Toggles music and effects together through Sound. MENUSOUND flips the flags
                // directly instead.
                Sound.reverseMusic();
                Sound.reverseSound();
                break;
            case RETURN:
                // Closes the in-level menu by clearing buttons, restoring Rank's previous state
                // and setting Rank.index to 89.
                Engine.clearButton();
                Rank.setStatus(Rank.lastStatus);
                Rank.index = 89;
                GCanvas.sound.playMusicFromSoundPool(67);
                break;
            case FIRSTBUY:
                // Works like the equipment-screen refill but on Rank.gunId_primary, the gun in use
                // during the level, and only while ammunition is not maxed.
                if (!Rank.maxBullet) {
                    if (Rank.money < Data.mainGuns[Rank.gunId_primary].addBulletPirce) {
                        GCanvas.setInfo(new String[]{"金币不足！"});
                    } else {
                        if (Data.mainGuns[Rank.gunId_primary].bulletNum >= Data.mainGuns[Rank.gunId_primary].carryNum) {
                            status = ST_NORMAL;
                            GCanvas.setInfo(new String[]{"已到达上限！"});
                            return;
                        }
                        // The full price is taken even when the clamp below discards part of the
                        // added bullets.
                        Rank.money -= Data.mainGuns[Rank.gunId_primary].addBulletPirce;
                        Data.mainGuns[Rank.gunId_primary].bulletNum += Data.mainGuns[Rank.gunId_primary].addBulletNum;
                        Data.mainGuns[Rank.gunId_primary].bulletNum = Math.min(Data.mainGuns[Rank.gunId_primary].bulletNum,
                                Data.mainGuns[Rank.gunId_primary].carryNum);
                    }
                    GCanvas.sound.playMusicFromSoundPool(64);
                }
                break;
            case SECONDBUY:
                // Compares against Rank.bomb, not the equipment screen selection, then hands the
                // refill to Message with BOMBTEN.
                if (Rank.bomb.bulletNum >= Rank.bomb.carryNum) {
                    status = ST_NORMAL;
                    GCanvas.setInfo(new String[]{"已到达上限！"});
                    return;
                }
                Message.me.toSendState(Message.BOMBTEN);
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case THIRDBUY:
                if (!Rank.repairArmor) {
                    // Uses the same per-point cost as the equipment-screen repair. Here that
                    // computed amount is what is subtracted from Rank.money.
                    if (Rank.money < Rank.armor.addPrice / Rank.armor.addDefence * (
                            Rank.armor.addDefence - Rank.armor.defence)) {
                        GCanvas.sound.playMusicFromSoundPool(64);
                        GCanvas.setInfo(new String[]{"金币不足！"});
                    } else {
                        if (Rank.armor.defence >= Rank.armor.addDefence) {
                            GCanvas.sound.playMusicFromSoundPool(64);
                            status = ST_NORMAL;
                            GCanvas.setInfo(new String[]{"已到达上限！"});
                            return;
                        }
                        GCanvas.sound.playMusicFromSoundPool(74);
                        Rank.money -= Rank.armor.addPrice / Rank.armor.addDefence * (
                                Rank.armor.addDefence - Rank.armor.defence);
                        // Defence is restored after the charge, because the cost expression reads
                        // the current defence.
                        Rank.armor.defence = Rank.armor.addDefence;
                    }
                }
                break;
            case MENUMORE:
                // Opens a link with the standard VIEW action through the context of GCanvas.me.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://127.0.0.1"));
                GCanvas.me.getContext().startActivity(intent);
                break;
            case GETNOW:
                // Sends OPENRANK1 only while Message reports that OPENRANK may be sent again.
                if (Message.me.canSendAgian(Message.OPENRANK)) {
                    Message.me.toSendState(Message.OPENRANK1);
                }
                break;
            case HELPBACK:
                Engine.toNextStatus((byte) 23);
                break;
            case MENUHELP:
                Engine.toNextStatus((byte) 22);
                break;
            case MENUABOUT:
                GameActivity.me.drawAbout();
                break;
            case MENUQUIT:
                GameActivity.me.dialog();
                GCanvas.sound.playMusicFromSoundPool(64);
                break;
            case FIRSTACHTOUCH:
            case SECONDACHTOUCH:
            case THIRDACHTOUCH:
            case FORTHACHTOUCH:
                UI.achTouchIndex = id - FIRSTACHTOUCH;
                break;
            case MENUSOUND:
                // Flips background music and effects together. Turning on clears Sound.vSe,
                // resumes the current music and plays a click; turning off pauses the music.
                Sound.isPlayBG = !Sound.isPlayBG;
                Sound.isPlayEffect = !Sound.isPlayEffect;
                if (Sound.isPlayBG) {
                    Sound.vSe.clear();
                    Sound.playCurMusic();
                    GCanvas.sound.playMusicFromSoundPool(64);
                } else
                    Sound.pauseCurMusic();
                break;
            case LOGINFIRSTGET:
            case LOGINSECONDGET:
            case LOGINTHIRDGET:
            case LOGINFORTHGET:
            case LOGINFIFTHGET:
                // Only the slot for today's index UI.getIndex responds, and only once, because
                // haveGet is set before the reward is granted.
                if (id - LOGINFIRSTGET == UI.getIndex) {
                    if (UI.haveGet == false) {
                        UI.haveGet = true;
                        UI.isGet[UI.getIndex] = 1;
                        UI.loginReward(UI.getIndex);
                        GCanvas.sound.playMusicFromSoundPool(64);
                    }
                }
                break;
            case LOGINRETURN:
                // Leaving sign-in clears slot 4 of UI.isGet and marks the reward as taken, so id 0
                // on the first screen then leads to status 2.
                UI.isGet[4] = 0;
                UI.haveGet = true;
                Engine.toNextStatus((byte) 18);
                GCanvas.sound.playMusicFromSoundPool(67);
                break;
            case MENUACH:
                Engine.toNextStatus((byte) 14);
                GCanvas.sound.playMusicFromSoundPool(63);
                break;
            case WEAPONTOSHOP:
                // Uses the same condition as drawButton, so a hidden button cannot act.
                if (!Message.me.canSendAgian(Message.OPENRANK)) {
                    Engine.toNextStatus((byte) 16);
                    GCanvas.sound.playMusicFromSoundPool(63);
                }
                break;
            default:
                break;
        }
        // Ends every path that leaves the switch with break, so the next frame shows the normal
        // image.
        status = ST_NORMAL;
    }

    /**
     * Returns this button's id when (dx, dy) falls inside the rectangle according to
     * GameMath.inArea. It returns -1 when the button is hidden or the point is outside. Because id
     * 0 is a real id, callers must test for -1 rather than 0.
     */
    byte getButtonId(int dx, int dy) {
        if (visible && GameMath.inArea(new int[]{x, y, w, h}, new int[]{dx, dy}))
            return (byte) id;
        return -1;
    }
}
