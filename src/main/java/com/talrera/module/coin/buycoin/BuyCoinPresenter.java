/*
 * Presenter for the coin-buying contract; it adds nothing to the base presenter it extends.
 */
package com.talrera.module.coin.buycoin;

public class BuyCoinPresenter extends BuyCoinContract.Presenter {
}
