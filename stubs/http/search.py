# Search: hot words (HotSearchPacket).

@route('/api/hotSearch/queryHotSearch')
def hot_search(req):
    return token_error(req) or reply({'error_no': '0', 'error_info': '', 'items': DATA['hot_search']})


# News search (InfomationPacket): the articles whose title, stock name or code holds the words
# sent, newest first.
SEARCH_DATA = load('search.json')


@route('/api/news/searchNews')
def search_news(req):
    refused = token_error(req)
    if refused:
        return refused
    words = req.param('search').split()
    found = [n for n in SEARCH_DATA['news']
             if words and all(w in n['title'] or w in n['secName'] or w == n['secCode'] for w in words)]
    found.sort(key=lambda n: int(n['publicTime']), reverse=True)
    return reply({'error_no': '0', 'error_info': '', 'items': found})
