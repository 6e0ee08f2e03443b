package valvadex.core;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**This is the base class for the list classes. It manages a doubly linked chain of ListItems.
 */
public class BasicList implements Owner,Serializable{

/*
 * Access flags.
 */
public static final byte NO_ACCESS = (byte)0;

public static final byte ANY_ACCESS = (byte)1;

protected static final byte LISTITEM = (byte)0;

protected static final byte KEY = (byte)1;

protected static final byte VALUE = (byte)2;


/**The first ListItem in the list*/
private ListItem _first = null;

/**The last ListItem in the list*/
private ListItem _last = null;

/**The number of ListItems in the list*/
private int _length = 0;

/**Signals which type (if any) of access is allowed (see ANY_ACCESS, etc).*/
private byte _access = NO_ACCESS;

protected BasicList(){
}

/**
 * Splices an already linked chain in after previous, or at the front when previous is null. The
 * chain ends at last inclusive or after length items, whichever comes first. A negative length
 * never counts down to zero, so it means no limit. Ownership and _length are left to the caller.
 * Returns the number of items spliced.
 */
protected synchronized int reconnect(ListItem previous,ListItem first,ListItem last,int length){
    if (((previous != null) && !contains(previous)) || (first == null) || (length==0)){
        return 0;
    }
    allowAccess(ANY_ACCESS);
    ListItem next = null;
    //initialise the last ListItem in the list of added items
    ListItem lastitem = null;
    //initialise the next ListItem in this list.
    if (previous != null){
        next = previous.next();
    } else {
        next = _first;
    }
    //connect up the new first item
    if (!first.connect(previous,false)){
        throwException(new LinkException(
            LinkException.CONNECT,first,previous));
    }
    ListItem i = first;
    if (last != null){
        // Stepping past last turns the inclusive end into a stop marker. When last is the list's
        // final item the marker is null and the walk runs to the end.
        last = last.next();
    }
    int count = 0;
    while ((i != null) && (i != last) && (length != 0)){
        lastitem = i;
        i = i.next();
        length--;
        count++;
    }
    //connect up the last added item with the next item in this list
    if ((lastitem != null) && !lastitem.connect(next,true)){
        throwException(new LinkException(
            LinkException.CONNECT,lastitem,next));
    }
    //if the next item is null then lastitem is the new end of the list
    if ((next == null)){
        _last = lastitem;
    }
    //if the previous item was null then first becomes the new first item in the list.
    if (previous == null){
        _first = first;
    }
    allowAccess(NO_ACCESS);
    return count;
}

/**
 * Yields keys, values or the ListItems, as objecttype selects, from start (or the first item) to
 * end inclusive or for length items. The enumerator follows the live links.
 */
protected Enumeration enumerate(ListItem start,ListItem end,int length,byte objecttype){
    if (start == null){
        start = _first;
    }
    return new ListEnumerator(start,end,length,objecttype);
}

/**
 * Adds the chain starting at list, up to last inclusive or for length items, after parent. Items
 * that cannot be claimed for this list are replaced by clones. Returns the number of items added.
 */
protected synchronized int add(ListItem parent,ListItem list,ListItem last,int length){
    int count =0;
    allowAccess(ANY_ACCESS);
    //initialise the previous item
    ListItem previous = null;
    //initialise the first added item
    ListItem first = null;
    //the item added before previous
    ListItem temp = null;
    //if the last is specified
    if (last != null){
        last = last.next();
    }
    while ((list != null) && (list != last) && (length != 0)){
        temp = previous;
        previous = list;
        // Advance before claiming the item, so replacing previous with a clone leaves the walk on
        // the source chain.
        list = list.next();
        if(!previous.setOwningList(this)){
            previous = (ListItem)previous.clone(null,BasicList.ANY_ACCESS);
            if(!previous.setOwningList(this)){
                throwException(new LinkException(
                    LinkException.SET_OWNER,previous));
            }
        }
        //first time round the previous item will be null.
        if (temp != null){
            if (!temp.connect(previous,true)){
                throwException( new LinkException(
                    LinkException.CONNECT,temp,previous));
            }
        }
        //record the first item added.
        if (first == null){
            first = previous;
        }
        length--;
        count++;
    }
    // Closed here because reconnect opens and closes the flag itself.
    allowAccess(NO_ACCESS);
    // Passing count rather than length makes reconnect splice exactly the items linked above.
    count = reconnect(parent,first,null,count);
    _length += count;
    return count;
}

/**
 * Slots index to index+length-1 must lie within the array. Items owned by another list are
 * replaced in the caller's array by clones. A slot is set to null when even the clone cannot be
 * claimed, and reconnect skips null slots. Items already in this list stay as they are.
 */
protected synchronized int add(ListItem parent,ListItem[] list,int index, int length){
    allowAccess(ANY_ACCESS);
    ListItem item;
    for (int i =index;i<index+length;i++){
        item = list [i];
        if ((item != null) && !contains(item) && !item.setOwningList(this)){
            //item belongs to another list so it must be cloned.
            list[i] = (ListItem)item.clone(null,BasicList.ANY_ACCESS);
            if (!list[i].setOwningList(this)){
                list[i] = null;
            }
        }
    }
    //reconnect starting from index running length times.
    int count = reconnect(parent,list,index,length);
    _length += count;
    allowAccess(NO_ACCESS);
    return count;
}

/**
 * arg 1 prints keys and arg 3 uses ListItem.toString. arg 2 prints "(key,value)" when the value is
 * a different object from the key, and the key alone otherwise. Any other arg prints only the
 * delimiters. Nested lists are rendered with depth-1, so depth bounds the recursion, and 0 yields
 * an empty string.
 */
protected String getListString(String delim, int linelength, int arg, int depth,boolean addlength,boolean backwards){
    if (depth == 0){
        return "";
    }
    StringBuffer buf = new StringBuffer();
    int index = 0;
    int count = 1;
    Object valObj = null;
    Object keyObj = null;
    ListItem item = _first;
    if (backwards){
        item = _last;
    }
    while (item != null){
        if (item.key() instanceof BasicList){
            keyObj = ((BasicList)item.key()).toString(addlength,arg,depth-1);
        } else {
            keyObj = item.key();
        }
        if (item.key() != item.value()){
            if (item.value() instanceof BasicList){
                valObj = ((BasicList)item.value()).toString(addlength,arg,depth-1);
            } else {
                valObj = item.value();
            }
        }
        switch (arg){

          case 1:
            buf.append(keyObj);
          break;
          case 2:

            if (item.value() != item.key()){
                buf.append("("+keyObj+","+valObj+")");
            } else {
                buf.append(keyObj);
            }
          break;
          case 3://use the ListItem's toString method
            buf.append(item.toString());
          break;
        }
        if ((!backwards) && (item.next() != null)){
            buf.append(delim);
        }
        if ((backwards) && (item.prev() != null)){
            buf.append(delim);
        }
        // A positive linelength starts a new line once the characters since the last break reach
        // it. A negative one starts a new line after every -linelength items. Zero never breaks.
        if (((linelength > 0) && ((buf.length()-index) >= linelength)) || ((linelength < 0 ) && ( count >= -linelength))){
            buf.append("\n");
            index = buf.length();
            count = 0;
        }
        if (backwards){
            item = item.prev();
        } else {
            item = item.next();
        }
        count++;
    }
    return buf.toString();
}

/**
 * Sets the flag read by requestAccess. Mutating methods open it to ANY_ACCESS around their
 * relinking and close it afterwards. throwException also closes it before throwing.
 */
protected void allowAccess( byte method){
    _access = method;
}

/**Method for allowing access to the last ListItem in the list */
protected ListItem last() {
    return _last;
}

/**
 * Returns how many items were stored. With circular the walk wraps to the first item, so items
 * repeat when length exceeds what remains: for A,B,C starting at B with length 4 it stores
 * B,C,A,B. The array needs a slot for every item written, or ArrayIndexOutOfBoundsException is
 * thrown.
 */
protected int storeInArray(Object[] list,int index, int length,ListItem first,byte objecttype,boolean circular){
    if (list == null){
        return 0;
    }
    if (first == null){
        first=_first;
    }
    ListItem temp = first;
    int orgindex = index;
    while ((temp != null) && (length>0)){
        switch (objecttype){

          case LISTITEM:
            list[index] = temp;
          break;
          case KEY:
            list[index] = temp.key();
          break;
          case VALUE:
            list [index] = temp.value();
          break;
        }
        index++;
        length--;
        temp = temp.next();
        if ((temp == null) && circular){
            temp = _first;
        }
    }
    return index - orgindex;
}

/**
 * Reverses in place the run from first (or the list start) to last inclusive or for length items.
 * For A,B,C,D, reversing B..C gives A,C,B,D. Both ends must belong to this list, otherwise nothing
 * changes.
 */
protected synchronized void reverse(ListItem first, ListItem last,int length){
    //if the start of the portion to be reversed is null then start from the beginning of the list.
    if (first == null){
        first = _first;
    }
    //if first is not found in this list or last is specified and not found in the list then exit
    if (!contains(first) || ((last != null ) && !contains(last)) || (length == 0)){
        return;
    }
    if (last != null){
        last = last.next();
    }
    //initialise the current ListItem to first
    ListItem temp = first;
    //initialise the previous item to first
    ListItem previous = null;
    //initialise the ListItem before first
    ListItem node = first.prev();
    allowAccess(ANY_ACCESS);
    while ((temp != null) && (temp != last) && (length != 0)){
        //initialise the next ListItem to temp
        ListItem next = temp.next();
        //connect up the ListItems to the previous item
        if (!temp.connect(previous,true)){
            throwException( new LinkException(
                LinkException.CONNECT,temp,previous));
        }
        //set the previous item to temp
        previous = temp;
        //set temp to next
        temp = next;
        length--;
    }
    //connect up the last object with the ListItem before first node
    if (!previous.connect(node,false)){
        throwException( new LinkException(
            LinkException.CONNECT,node,previous));
    }
    //connect up the first item with the next ListItem
    if (!first.connect(temp,true)){
        throwException( new LinkException(
            LinkException.CONNECT,first,temp));
    }
    allowAccess(NO_ACCESS);
    //if the node was null then the new start of the list is previous;
    if (node == null){
        _first = previous;
    }
    //if temp is null then first is now the end of the list
    if (temp == null){
        _last = first;
    }
}

/**
 * Equal means the same length and items pairwise equal by ListItem.equals, in order. The length
 * check lets rhslist advance without a null test.
 */
public boolean equals(Object object){
    if (object == this){
        return true;
    }
    if ((object instanceof BasicList) == false){
        return false;
    }
    //get a reference to the List to compare
    BasicList list = (BasicList)object;
    //return false if the lengths are not the same
    if (_length != list._length){
        return false;
    }
    //initialise a boolean to report back whether the list is equal.
    boolean equal = true;
    //get the first ListItem in this list.
    ListItem lhslist = _first;
    //get the first ListItem in the list passed as an argument
    ListItem rhslist = list._first;
    while ((lhslist != null) && (equal)){
        //check the items are equal.
        equal = lhslist.equals(rhslist);
        //get the next ListItem of this class.
        lhslist = lhslist.next();
        //get the next ListItem of the List passed as argument.
        rhslist = rhslist.next();
    }
    return equal;
}

/**
 * NO_ACCESS returns this list itself, not a copy. hash maps each original to its clone, so an
 * object reached more than once, including this list through its own items, is cloned only once
 * and the recursion ends. For that reason the list is registered before its items are copied.
 */
protected Object clone( Hashtable hash,int access){
    if (BasicList.NO_ACCESS == access){
        return this;
    }
    BasicList list;
    ListItem i;
    ListItem previous =null;
    try{
        if (hash == null){
            hash = new Hashtable();
        }
        if (hash.containsKey(this)){
            return hash.get(this);
        }
        synchronized(this){
            list = (BasicList)super.clone();
            hash.put(this,list);
            i = copy(first(),last(),-1,false,hash,access);
        }
        // super.clone carried over the source's ends and flag. The ends are replaced by those of
        // the copied chain, whose items are handed to the new list while its flag is open.
        list.allowAccess(BasicList.ANY_ACCESS);
        for (ListItem temp = i; temp != null; temp = temp.next()){
            previous = temp;
            temp.setOwningList(list);
        }
        list._first = i;
        list._last = previous;
        list.allowAccess(BasicList.NO_ACCESS);
        return list;
    } catch(CloneNotSupportedException e){
        throw new InternalError("Error while cloning");
    }
}

/**
 * Detaches the run and releases each item, but keeps the items linked to each other. The run
 * survives as a standalone chain with null at both ends. Returns the number taken out; 0 means
 * first was not in this list.
 */
protected synchronized int cut(ListItem first, ListItem last,int length){
    int count = unconnect(first,last,length);
    if (count > 0 ){
        allowAccess(ANY_ACCESS);
        //initiailise the last ListItem
        ListItem l = null;
        if (!first.connect(null,false)){
            throwException(new LinkException(LinkException.CONNECT,
                null,first));
        }
        //the next ListItem
        ListItem i;
        while (first != null){
            i = first.next();
            if (!first.setOwningList(null)){
                throwException(new LinkException(
                    LinkException.SET_OWNER,first));
            }
            //store the last ListItem processed
            l = first;
            //first now becomes the next ListItem.
            first = i;
        }
        if ((l != null) && (!l.connect(null,true))){
            throwException(new LinkException(LinkException.CONNECT,
                l,null));
        }
        _length -= count;
        allowAccess(NO_ACCESS);
    }
    return count;
}

protected int length(){
    return _length;
}

/**
 * Unlike cut, each removed item's links are cleared too, so no chain remains.
 */
protected synchronized int remove(ListItem first,ListItem last,int length){
    int count = unconnect(first,last,length);
    if (count >0 ){
        allowAccess(ANY_ACCESS);
        //the next ListItem
        ListItem i;
        while (first != null){
            i = first.next();
            if (!first.clearConnections() || (!first.setOwningList(null))){
                throwException(new LinkException(
                    LinkException.REMOVE,first));
            }
            first = i;
        }
        _length -= count;
        allowAccess(NO_ACCESS);
    }
    return count;
}

/**
 * Moves the run from first (or the list start) to last inclusive or for length items so that it
 * follows before. A null before moves it to the front. If before lies inside the run the list is
 * left unchanged, and this is settled before any relinking. For A,B,C,D,E, moving B..C after D
 * gives A,D,B,C,E.
 */
protected synchronized void move(ListItem first, ListItem last,int length,ListItem before){
    //if there is no list then return
    if ((_first == null)||(length == 0)){
        return;
    }
    //initialise the new last ListItem of the portion of the list being moved
    ListItem newlast = null;
    //set the new last ListItem to be first or the start of the portion of the list to be moved.
    if ( first == null ){
        first = _first;
        newlast = _first;
    } else {
        newlast = first;
    }
    // first itself is one item of the run.
    length--;
    while ((newlast.next() != null) && (newlast != last) && (length != 0)){
        if (newlast == before){
          return;
        }
        newlast = newlast.next();
        length--;
    }
    //if new last and before are the same then the ListItems are not being moved.
    if (newlast == before){
        return;
    }
    //change the entry point to the list of the start if the portion begins at the start.
    if (_first == first){
        _first = newlast.next();
    }
    //if the mid portion of the list contains the last ListItem in the list then change the entry point
    if (_last == newlast){
        _last = first.prev();
    }
    allowAccess(ANY_ACCESS);
    //next store the ListItem before first
    ListItem temp = first.prev();
    if (temp != null){ //if the portion does not start the list
        if (!temp.connect(newlast.next(),true)){
            throwException(new LinkException(LinkException.CONNECT,
                temp,newlast.next()));
        }
    } else { //if the portion starts the list then disconnect it from there
        temp = newlast.next();
        if ((temp != null) && (!temp.connect(null,false))){
            throwException(new LinkException(LinkException.CONNECT,null,
                temp));
        }
    }
    //now if before == null
    if (before == null){
        //connect up the last of the mid portion of the list with the first ListItem
        if(!newlast.connect(_first,true)){
            throwException(new LinkException(LinkException.CONNECT,
                newlast,_first));
        }
        //connect up the first of the mid portion to null
        if (!first.connect(null,false)){
            throwException(new LinkException(LinkException.CONNECT,
                null,first));
        }
        //finally set the new first ListItem
        _first = first;
    } else { //just connect before into the list after the mid portion of the list
        //initialise temp to store the next ListItem after before.
        temp = before.next();
        //connect mid portion to the ListItem after before.
        if (!newlast.connect(temp,true)){
            throwException(new LinkException(LinkException.CONNECT,
                newlast,temp));
        }
        //connect before to the start of the mid portion of the list
        if (!before.connect(first,true)){
            throwException(new LinkException(LinkException.CONNECT,before,
                first));
        }
        //if before was the last ListItem then change the ref for last ListItem.
        if (before == _last){
            _last = newlast;
        }
    }
    allowAccess(NO_ACCESS);
}


/**
 * Joins the ends into a ring and breaks it just before item, making item the head. For A,B,C,D and
 * item C this gives C,D,A,B. Lists under two items and foreign items are left alone.
 */
protected synchronized void cycle(ListItem item){
    if ((_length < 2 ) || (!contains(item))){
        return;
    }
    allowAccess(ANY_ACCESS);
    if (!_last.connect(_first,true)){
        throwException(new LinkException(LinkException.CONNECT,
            _last,_first));
    }
    _first = item;
    _last = item.prev();
    if (!_first.connect(null,false)){
        throwException(new LinkException(LinkException.CONNECT,
            null,_first));
    }
    if (!_last.connect(null,true)){
        throwException(new LinkException(LinkException.CONNECT,
            _last,null));
    }
    allowAccess(NO_ACCESS);
}

/**Moves the list so that it begins at the ListItem at the specified index, counted circularly from the first ListItem.
 */
protected void cycle(int index){
    // getListItem wraps here. With four items, index 5 starts the list at the second item and -1
    // at the last.
    cycle(getListItem(_first,index,true));
}

/**
 * Returns the cycle-th match, counting from 1, whose key is an instance of extractClass, or null
 * when fewer match. Values of cycle at 0 or below count as 1. For keys "a",1,"b" and String.class,
 * cycle 2 gives the third item.
 */
protected ListItem findClass(Class extractClass,int cycle,ListItem first,ListItem last,int length,
    boolean circular){
    //if first == null then start from the beginning
    if (first == null){
        first = _first;
    }
    //if first is not in the list
    if ((!contains(first)) ){
        return null;
    }
    if (last != null){
        last = last.next();
    }
    // With neither last nor length set, a wrapped search would revisit items already checked, so
    // wrapping is switched off.
    if ((circular) && (length < 0) && (last == null)){
        circular = false;
    }
    if (cycle <=0){
        cycle = 1;
    }
    ListItem temp = first;
    ListItem link = null;
    boolean found = false;
    while ((temp != null) && (length != 0) && (!found)){
        found = extractClass.isInstance(temp.key());
        if (found){
          cycle--;
          if (cycle > 0){
                // An earlier match only lowers the count, and the search goes on.
                found = !found;
          }

        }
        if (!found){
            temp = temp.next();
            length--;
            if ((temp == null) && circular){
                 temp = _first;
                 circular = false;
            }
            if (temp == last){
                temp = null;
            }
        }
    }
    if (found){
        link = temp;
    }
    return link;
}

/**
 * Steps forward from item1 to item2, wrapping at the end. A wrapped count is returned as count
 * minus _length, the steps back from item1. For A..E, D to B takes three steps with a wrap, so -2
 * is returned. Integer.MAX_VALUE means an item is foreign or item2 was not reached within _length
 * steps.
 */
protected  int getDistance(ListItem item1,ListItem item2){
    if (!contains(item1) || (!contains(item2))){
        return Integer.MAX_VALUE;
    }
    ListItem temp = item1;
    int count = 0;
    boolean wraparound = false;
    while ((temp != item2) && (count < _length)){
        count++;
        temp = temp.next();
        if (temp == null){
            temp = _first;
            wraparound = true;
        }
    }
    if (count >= _length){
        return Integer.MAX_VALUE;
    }else if (wraparound){
        count = count - _length;
    }
    return count;
}

/**Gets an array of ListItems. If first == null then start the array at the beginning of the list.
 * If last == null  and count < 0 then use the end of the list as last.
 */
protected ListItem[] getListItemArray(ListItem first, ListItem last,int count,boolean circular){
    if (first == null){
        first = _first;
    }
    if (count < 0 && last == null){
        last = _last;
    }
    if (contains(first) && ((last == null) || (contains(last)))){
        ListItem[] listitemarray = null;
        //return an array of all ListItems if first == _first and last == _last
        if (((first == _first) && (last == _last)) ||
            ((last == _first) && (first == _last))){
            listitemarray = new ListItem[_length];
            storeInArray(listitemarray,0,_length,_first,BasicList.LISTITEM,true);
            return listitemarray;
        } else if (count >=0){
            // The array has exactly count slots. Without circular, slots past the list's end stay
            // null.
            listitemarray = new ListItem[count];
            storeInArray(listitemarray,0,count,first,BasicList.LISTITEM,circular);
            return listitemarray;
        } else {
            // Negative means last comes before first. With five items from D to B, circular turns
            // -2 into 3 and returns D,E,A,B. Without circular the ends are swapped and B,C,D is
            // returned.
            int size = getDistance(first,last);
            if (size < 0 ){
                if (circular){
                    size = _length + size;
                } else {
                    ListItem temp = last;
                    last = first;
                    first = temp;
                    size = -size;
                }
            }
            if (size == Integer.MAX_VALUE){
                return null;
            }
            // The distance counts steps, so one more slot holds both ends.
            size++;
            listitemarray = new ListItem[size];
            storeInArray(listitemarray,0,size,first,BasicList.LISTITEM,circular);
            return listitemarray;

        }
    }
    return null;
}

/**
 * Closes the flag first so a failed operation does not leave restricted requests granted.
 */
private void throwException(RuntimeException e){
    allowAccess(BasicList.NO_ACCESS);
    throw e;
}

/**Gets the ListItem at the specified position relative to first.*/
protected ListItem getListItem(ListItem first,int index,boolean circular){
    // With first null, a non-negative index counts from the first item and a negative one from the
    // last, so -1 then gives the second to last item. Without circular, passing an end returns
    // null. With circular the walk wraps as often as index needs.
    if (first == null){
        if (index >= 0){
            first = _first;
        } else {
            first = _last;
        }
    } else if (this.contains(first) == false ){
        return null;
    }
    ListItem temp = first;
    while ((temp != null) && (index != 0)){
         if (index <0){
             index++;
             if (circular && (temp.prev() == null)){
                 temp = _last;
             } else {
                 temp = temp.prev();
             }
         } else {
             index--;
             if (circular && (temp.next() == null)){
                 temp = _first;
             } else {
                 temp = temp.next();
             }
         }
     }
     return temp;
}

/**
 * Each piece carries a leading comma that is dropped at the end. For keys 1 and 2 with addlength
 * and arg 1 the result is "length=2,{1,2}". At depth 0 a non-empty list shows as {...} and an
 * empty one as {}.
 */
public String toString(boolean addlength,int arg,int depth){
    String string = "";
    if (addlength){
        string = string+",length="+_length;
    }
    if ((depth == 0) && (_length > 0)){
        string = string+",{...}";
    } else {
        string = string+",{"+getListString(",",0,arg,depth,addlength,false)+"}";
    }
    //remove the ',' at the start of the string.
    string = string.substring(1);
    return string;
}

/**
 * Only the class name, so printing a list never walks its items.
 */
public String toString(){
    return getClass().getName();
}

/**
 * Decided by the item's owning list, not by walking the links. null is never contained.
 */
protected boolean contains(ListItem item){
    if ((item != null ) &&(item.getOwningList() == this)){
        return true;
    }
    return false;
}

protected ListItem first(){
    return _first;
}

/**
 * StdComparitor is used when compare is null. An item comparing 0 to closestkey is returned at
 * once. Otherwise, among items relating to the key by comparecode, a later one replaces the pick
 * when the pick relates to it by comparecode. With no key, an item that relates to the pick by
 * comparecode replaces it, so ties keep the earlier item. Here found means the search should go
 * on.
 */
protected ListItem findClosest(Object closestkey,
                               Comparitor compare,short comparecode,ListItem first,ListItem last,int length,boolean circular){
    //if first == null then start from the beginning
    if (first == null){
        first = _first;
    }
    //if first is not in the list
    if ((!contains(first)) ){
        return null;
    }
    if (last != null){
        last = last.next();
    }
    if ((circular) && (length < 0) && (last == null)){
        circular = false;
    }
    if (compare == null){
        compare = new StdComparitor();
    }
    ListItem temp = first;
    ListItem link = null;
    boolean found = true;
    while ((temp != null) && (length != 0) && (found)){
        // if no key is given then find the ListItem that compares best against all others.
        if (closestkey == null){
            if (link == null){
                link = temp;
            } else {
                if (compare.compare(temp,link) == comparecode){
                    link = temp;
                }
            }
        }else {
          short value = compare.compare(temp,closestkey);
          if (value == 0){
              link = temp;
              found = false;
          } else if (value == comparecode) {
              if (link == null){
                  link = temp;
              } else {
                  if (compare.compare(link,temp) == comparecode){
                      link = temp;
                  }
              }
          }
        }
        temp = temp.next();
        length--;
        if ((temp == null) && circular){
             temp = _first;
             circular = false;
        }
        if (temp == last){
            found = false;
        }
    }
    return link;
}

/**Returns the list view; none by default.*/
public synchronized ListView getListView(){
    return null;
}

protected ListItem copy(ListItem start, ListItem last,int length){
    return copy(start,last,length,false,null,BasicList.ANY_ACCESS);
}

protected int getIndex(ListItem item,boolean fromend){
    if (!contains(item)){
        return -1;
    }
    return item.getIndex(fromend);
}

protected ListItem copy(ListItem start, ListItem last,int length,boolean circular){
    return copy(start,last,length,circular,null,BasicList.ANY_ACCESS);
}

/**Returns true if any access is currently allowed, otherwise refuses the restricted operations
 * and allows all others.
 */
public boolean requestAccess(int access,Object key,Object value){
    // While the flag is closed, codes 1 to 5 and LISTVIEW_ACCESS are refused and every other code is
    // granted.
    if (_access == BasicList.ANY_ACCESS){
        return true;
    }
    switch(access){
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case ListView.LISTVIEW_ACCESS:
       return false;
    }
    return true;
}

/**
 * Returns the head of a new chain of clones, linked to each other but not added to this list. hash
 * and access go to every ListItem.clone, so shared objects are cloned once. last must be in this
 * list only when length is negative. With circular the walk wraps once.
 */
protected ListItem copy(ListItem start, ListItem last,int length,boolean circular,Hashtable hash,int access){
    if (empty()){
        return null;
    }

    //if the first ListItem is not specified then start at the first ListItem of this list.
    if (start == null){
        start = _first;
    }
    //if no quantity of ListItems to copy is specified then use the end of the list as the last copied.
    if (length <0 && last == null ){
        last = _last;
    }
    if ((!contains(start)) || ((length < 0) && (!contains(last)))){
        return null;
    }
    ListItem first = null;
    //previous holds the last copy made, which the next copy is connected to
    ListItem previous = null;
    ListItem temp = null;
    while ((start != null) && (length != 0)) {
        temp = (ListItem)start.clone(hash,access);

        if (!temp.connect(previous,false)){
            throwException(new LinkException(LinkException.CONNECT,
                previous,temp));
        }
        //if true then stop copying
        if (start == last){
            start = null;
        } else {
            //record the ListItem to connect the next copy to
            previous = temp;
            start = start.next();
            length--;
            //if the list is circular and the end is reached then continue from the start.
            if (circular && start== null){
                start = _first;
                //if circular then only wrap around once;
                circular = false;
            }
        }
        //grab the first ListItem
        if (first == null){
            first = temp;
        }
    }
    return first;
}

/**
 * Joins the items around the run and updates _first and _last. The run's ends get null links.
 * Ownership and _length are left for cut and remove to settle. Returns the run's length.
 */
protected synchronized int unconnect(ListItem first,ListItem last,int length){
    if (!contains(first)){
        return 0;
    }
    ListItem end =first.prev();
    ListItem i = first;
    ListItem next = null;
    if (last != null){
        last = last.next();
    }
    int count =0;
    while ((i != null) && (i != last) && (length != 0)){
        // next ends up holding the run's last item.
        next = i;
        i = i.next();
        length--;
        count ++;
    }
    allowAccess(ANY_ACCESS);
    if (!first.connect(null,false)){
        throwException(new LinkException(LinkException.CONNECT,
            null,first));
    }
    if ((next != null) && (!next.connect(null,true))){
        throwException(new LinkException(LinkException.CONNECT,
            next,null));
    }
    if (i != null){
        if (!i.connect(end,false)){
            throwException(new LinkException(LinkException.CONNECT,
                end,i));
        }
    } else {
        _last = end;
        if ((end != null) && (!end.connect(null,true))){
            throwException(new LinkException(LinkException.CONNECT,
                end,i));
        }
    }
    if (end == null){
        _first = i;
    }
    allowAccess(NO_ACCESS);
    return count;
}

/**Returns true if the list contains no objects */
protected boolean empty(){
    if (_length> 0){
        return false;
    }
    return true;
}

/**Clears the list*/
protected void clear(){
   // A length of -1 covers every item. A ListException is ignored and the fields are reset anyway,
   // so the list ends empty even then.
   try{
       this.remove(_first,null,-1);
   } catch (ListException e){
   }
   _first = null;
   _last = null;
   _length = 0;
}

/**Finds a ListItem in the portion of the list between start and last with length number of ListItems
 * If the last ListItem is specified then search until found or the last ListItem is reached, if the length of
 * the part to search, that is number of ListItems between start and last is specified then search
 * until found or length number of ListItems have been search.
 */
protected ListItem find( Object toFind,ListItem first, ListItem last,int length,boolean circular){
    //if first == null the start from beginning
    if (first == null){
        first = _first;
    }
    if ((!contains(first))){
        return null;
    }
    if (last != null){
        last = last.next();
    }
    if ((length < 0) && (last == null)){
        circular = false; //can' be circular if not defined.
    }
    ListItem temp = first;
    // Matching uses ListItem.equals against toFind.
    boolean found = temp.equals(toFind);
    while ((temp != null) && (temp != last) && (length != 0) && !(found = temp.equals(toFind))){
        temp = temp.next();
        length--;
        if ((temp == null) && circular){
            temp = _first;
            circular = false;
        }
    }
    if (found){
        return temp;
    }
    return null;
}

/**
 * Links the non-null slots from index on, for length slots, after previous or at the front. A slot
 * whose connect fails is skipped and not counted.
 */
protected synchronized int reconnect(ListItem previous,ListItem[] first,int index,int length){
    if (((previous != null) && !contains(previous)) || (first == null) || (length == 0)){
        return 0;
    }
    allowAccess(ANY_ACCESS);
    //initialise the last connected ListItem
    ListItem temp = previous;
    //initialise the first ListItem in the list of added items
    ListItem newfirst = null;
    //initialise the next ListItem in this list.
    ListItem next = null;
    if (previous != null){
        next = previous.next();
    } else {
        next = _first;
    }
    int count = 0;
    int slot = index;
    while (length > 0){
        if (first[slot] != null){
            if (first[slot].connect(temp,false)){
                temp = first[slot];
                count++;
                if (newfirst == null){
                    newfirst = temp;
                }
            }
        }
        slot++;
        length--;
    }
    //connect up the last added item with the next item in this list
    if ((newfirst != null) && !temp.connect(next,true)){
        throwException(new LinkException(LinkException.CONNECT,
            temp,next));
    }
    //if the next item is null then temp is the new end of the list
    if ((next == null)){
        _last = temp;
    }
    //if the previous item was null then newfirst, if any, becomes the new first item in the list.
    if ((previous == null) && (newfirst != null)){
        _first = newfirst;
    }
    allowAccess(NO_ACCESS);
    return count;
}

/**
 * A negative length puts no count limit on the walk, and 0 gives no elements.
 */
private class ListEnumerator implements Enumeration{

    private ListItem _i = null;
    private ListItem _e = null;
    private int _count = -1;
    private byte _objecttype;

    public Object nextElement()throws NoSuchElementException{
        if (_i == null){
            throw new NoSuchElementException();
        }
        Object nextobject = null;
        switch (_objecttype){
             case LISTITEM:
               nextobject = _i;
             break;
             case KEY:
               nextobject = _i.key();
             break;
             case VALUE:
               nextobject = _i.value();
            break;
        }
        _i = _i.next();
        _count--;
        // Ending here at the stop marker or the count makes hasMoreElements false right after the
        // final element.
        if ((_i == _e) || (_count == 0)){
            _i = null;
        }
        return nextobject;
    }

    ListEnumerator(ListItem start, ListItem end, int length,byte objecttype){
        _i = start;
        _e = end;
        if (_e != null){
            _e = _e.next();
        }
        _count = length;
        _objecttype = objecttype;
        if (_count == 0){
            _i = null;
        }
    }

    public boolean hasMoreElements(){
        if (_i == null){
            return false;
        }
        return true;
    }
}
}
