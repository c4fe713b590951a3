# Search: hot words (HotSearchPacket).

@route('/api/hotSearch/queryHotSearch')
def hot_search(req):
    return token_error(req) or reply({'error_no': '0', 'error_info': '', 'items': DATA['hot_search']})
