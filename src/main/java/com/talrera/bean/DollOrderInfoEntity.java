/*
 * Wraps a single public list of UserDollsEntity.Dolls items.
 */
package com.talrera.bean;

import java.util.List;

public class DollOrderInfoEntity {

    public List<UserDollsEntity.Dolls> list;

}
